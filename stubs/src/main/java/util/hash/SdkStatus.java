// Stands for a media library's parameter value type handed to MediaParser.setParameter (type only).
package util.hash;

public final class SdkStatus {
}
