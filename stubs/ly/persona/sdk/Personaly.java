/* Stand-in for the Persona.ly SDK, which no registry here serves: a plain offer wall that lets the app's code run. */
package ly.persona.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import ly.persona.sdk.model.PersonaError;

public class Personaly {
    public interface InitCallback {
        void onSuccess();

        void onFailure(Throwable t);
    }

    /**
     * Whether the network has an ad to give; only a test turns it off, and init then fails.
     */
    public static boolean adsAvailable = true;
    static Context context;

    public static void setAutoCaching(boolean autoCaching) {
    }

    public static void init(Context context, String appId, final InitCallback callback) {
        Personaly.context = context;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adsAvailable) {
                    callback.onSuccess();
                } else {
                    callback.onFailure(new PersonaError(204, "no offers to show"));
                }
            }
        });
    }
}
