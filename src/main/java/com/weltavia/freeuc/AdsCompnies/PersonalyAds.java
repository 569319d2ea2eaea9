/*
 * Initializes the Persona.ly SDK with auto caching and shows its offer wall for a fixed placement
 * id. The constructor starts initialization with a callback that logs the error code when
 * initialization fails. offerwallPersona shows the offer wall at once and closes AppConfig's
 * shared progress dialog 1.5 seconds later.
 */
package com.weltavia.freeuc.AdsCompnies;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.weltavia.freeuc.Helper.AppConfig;

import ly.persona.sdk.OfferWallAd;
import ly.persona.sdk.Personaly;
import ly.persona.sdk.listener.AdListener;
import ly.persona.sdk.model.PersonaError;

public class PersonalyAds {
    String appId = "YOUR_PERSONALY_APP_ID";
    String OFFER_PLACEMENT_ID = "YOUR_OFFER_PLACEMENT_ID";
    Context context;
    AdListener listener;

    public PersonalyAds(Context context) {
        this.context = context;
        listener = new AdListener();
        Personaly.setAutoCaching(true);
        // initCallback is a field initializer, and those run before the constructor body, so it is
        // already set when passed here even though it is declared below.
        Personaly.init(context, appId, initCallback);

    }

    Personaly.InitCallback initCallback = new Personaly.InitCallback() {
        @Override
        public void onSuccess() {

        }

        @Override
        public void onFailure(Throwable t) {
            // Only PersonaError failures are logged, as the message followed by the error code;
            // other throwables are ignored.
            if (t instanceof PersonaError) {
                PersonaError err = (PersonaError) t;
                int code = err.getErrorCode();
                Log.d("ads", err.getMessage() + code);
            }


        }
    };

    public void offerwallPersona() {

        // Dismissal is delayed by 1500 ms, so the dialog stays up while the offer wall opens; the
        // show call below runs before this delayed task.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                AppConfig.hideDialog();

            }
        }, 1500);


        OfferWallAd.get(OFFER_PLACEMENT_ID).show();

    }
}
