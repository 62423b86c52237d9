/*
 * A checked Throwable that carries only a message; because no stack is captured, creating and
 * throwing it stays cheap.
 */
package exceptions;

// 轻量级异常
public final class LightweightException extends Throwable {

    private static final long serialVersionUID = -4649703670690200604L;

    // 不填充堆栈信息，减少开销
    @Override
    public final Throwable fillInStackTrace() {
        return this;
    }

    // 根据当前的消息字符串构建，为防止过多的堆栈跟踪，堆栈跟踪信息故意被抑制
    public LightweightException(String str) {
        super(str);
    }
}
