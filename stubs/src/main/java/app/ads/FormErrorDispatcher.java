package app.ads;

import result.LoadResult;

/** Stand-in for a UMP consent SDK internal that hands a form result on to the app's listener. */
public class FormErrorDispatcher {
    private final FormErrorListener listener;

    public FormErrorDispatcher(FormErrorListener listener) {
        this.listener = listener;
    }

    public void notifyFormError(LoadResult error) {
        listener.onFormError(error);
    }
}
