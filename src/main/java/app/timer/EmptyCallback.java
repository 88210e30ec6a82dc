/*
 * Retrofit callback whose response and failure handlers do nothing, so a request such as the
 * download count ends with no reaction.
 */
package app.timer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EmptyCallback implements Callback<Object> {

    public EmptyCallback(DownloadProgressListener listener) {
    }

    @Override
    public void onResponse(Call call, Response response) {
    }

    @Override
    public void onFailure(Call call, Throwable t) {
    }
}
