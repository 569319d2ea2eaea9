/*
 * Shows the logged-in user's own referral code, name and email from the session, and lets the user
 * copy that code, share it as plain text or submit someone else's code. On start, and on each tap
 * of the referral count, updateReffrals posts the user's email with Ion, then fills in the count
 * and the credits derived from it. Every branch of that callback hides the progress bar.
 * Submitting a code goes through the static addReferral, which sends a Volley POST and reports the
 * server's answer in a toast. The views are looked up once in onCreate and then shared by the
 * click listeners and the network callback.
 */
package com.weltavia.freeuc.Activities;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.weltavia.freeuc.Helper.AppConfig;
import com.weltavia.freeuc.Helper.AudioPlayer;
import com.weltavia.freeuc.R;
import com.weltavia.freeuc.Registration.SessionManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RefActivity extends AppCompatActivity {
    /**
     * These views are bound in onCreate before the first updateReffrals call, which the network
     * callback relies on when it writes into them.
     */
    TextView ref_code,copy_code_btn, numberofref_tv,earned_credits_tv,name_tv_ref ;
    TextView phone_tv_ref;
    Button share_code_btn,add_refferal_btn;
    ProgressBar progressBar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ref);
        ref_code = findViewById(R.id.ref_code_tv);
        copy_code_btn = findViewById(R.id.copy_code_button);
        share_code_btn = findViewById(R.id.share_code_button);
        numberofref_tv = findViewById(R.id.numofref_tv);
        earned_credits_tv = findViewById(R.id.earned_ref);
        name_tv_ref = findViewById(R.id.name_tv_ref);
        phone_tv_ref = findViewById(R.id.phone_tv_ref);
        progressBar = findViewById(R.id.progressbar);
        add_refferal_btn = findViewById(R.id.add_refferal_btn);

        setTitle(getString(R.string.cash_app_referral));
        // Enables the up arrow, whose tap onOptionsItemSelected turns into a back press.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Each getLoginUser call reads the session user again; phone_tv_ref is filled with the
        // email, not a phone number.
        ref_code.setText(SessionManager.getLoginUser(this).getMyref());
        name_tv_ref.setText(SessionManager.getLoginUser(this).getName());
        phone_tv_ref.setText(SessionManager.getLoginUser(this).getEmail());

        copy_code_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // The clip holds only the bare referral code; "Copied Text" is just the clip's
                // label.
                ClipData clip = ClipData.newPlainText("Copied Text", SessionManager.getLoginUser(RefActivity.this).getMyref());
                clipboard.setPrimaryClip(clip);
                Toast.makeText(RefActivity.this, getString(R.string.code_copied_to_clipboard), Toast.LENGTH_SHORT).show();
            }
        });

        share_code_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation anim = AnimationUtils.loadAnimation(RefActivity.this, R.anim.bounce3);
                share_code_btn.startAnimation(anim);
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                // The share text embeds the referral code and a store link built from
                // getPackageName(), so the link follows whatever package this app is installed
                // under.
                sendIntent.putExtra(Intent.EXTRA_TEXT, "It's my cash app referral code : "+ SessionManager.getLoginUser(RefActivity.this).getMyref() + " download the Accu Caller App and use this Code during signup. http://play.google.com/store/apps/details?id=" + getPackageName());
                sendIntent.setType("text/plain");
                startActivity(sendIntent);
            }
        });
        add_refferal_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation anim = AnimationUtils.loadAnimation(RefActivity.this, R.anim.bounce3);
                add_refferal_btn.startAnimation(anim);
                // A new dialog is built on every tap, so its EditText starts empty each time.
                final Dialog dialog = new Dialog(RefActivity.this);
                dialog.setContentView(R.layout.alert_info);

                TextView title = dialog.findViewById(R.id.add_ref_title);

                title.setText(RefActivity.this.getString(R.string.add_ref));

                final EditText editText = dialog.findViewById(R.id.et_ref);
                Button ok_btn = dialog.findViewById(R.id.ok_btn);
                Button cancel_button = dialog.findViewById(R.id.cancel_button);

                ok_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Animation anim = AnimationUtils.loadAnimation(RefActivity.this, R.anim.bounce3);
                        add_refferal_btn.startAnimation(anim);
                        String code = editText.getText().toString();
                        // Only an empty string is rejected here, and the dialog stays open with
                        // the error shown; input made only of spaces passes because it is not
                        // trimmed.
                        if (code.isEmpty()){
                            editText.setError(RefActivity.this.getString(R.string.code_req));
                            return;
                        }
                        // addReferral returns immediately, so the dialog closes before the server
                        // answers; the result arrives later as a toast.
                        addReferral(RefActivity.this,code);
                        dialog.dismiss();
                    }
                });

                cancel_button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Animation anim = AnimationUtils.loadAnimation(RefActivity.this, R.anim.bounce3);
                        add_refferal_btn.startAnimation(anim);
                        dialog.dismiss();
                    }
                });

                dialog.show();
            }
        });


        numberofref_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation anim = AnimationUtils.loadAnimation(RefActivity.this, R.anim.bounce3);
                numberofref_tv.startAnimation(anim);
                new AudioPlayer(RefActivity.this).playonClick();
                // The bar is made visible here; updateReffrals hides it again in every branch of
                // its callback.
                progressBar.setVisibility(View.VISIBLE);
                updateReffrals();
            }
        });

        // This first load does not show the progress bar, so the bar keeps whatever visibility the
        // layout gives it.
        updateReffrals();
    }


    /**
     * Posts the user's email as a form parameter and expects a JSON body with a boolean "error"
     * and an int "refferals". Ion runs the callback on the UI thread, which is why it can touch
     * views directly.
     */
    private void updateReffrals() {

        Ion.with(this)
                .load(AppConfig.URL_GET_NUM_REFERRALS)
                .setBodyParameter("email", SessionManager.getLoginUser(this).getEmail())
                .asString()
                .withResponse()
                .setCallback(new FutureCallback<com.koushikdutta.ion.Response<String>>() {
                    @Override
                    public void onCompleted(Exception e, com.koushikdutta.ion.Response<String> result) {
                        // this is called back on the ui thread

                        if (result != null) {
                            try {
                                // A non-null result means a response arrived, and getResult is its
                                // body. A non-JSON body or a missing key throws JSONException,
                                // which the catch below handles by only hiding the bar.
                                JSONObject jsonObject = new JSONObject(result.getResult());
                                boolean error = jsonObject.getBoolean("error");
                                if (!error) {
                                    int ref = jsonObject.getInt("refferals");

                                    numberofref_tv.setText("" + ref);
                                    // Credits are the count times 30. For example, 4 referrals
                                    // shows "120" followed directly by the credits_earned string,
                                    // with no space added by the code.
                                    earned_credits_tv.setText("" + ref * 30 + RefActivity.this.getString(R.string.credits_earned));
                                    progressBar.setVisibility(View.INVISIBLE);

                                } else {
                                    // When the server reports an error, the earlier count and
                                    // credits stay on screen and only the bar is hidden.
                                    progressBar.setVisibility(View.INVISIBLE);

                                }
                            } catch (JSONException e1) {
                                e1.printStackTrace();
                                progressBar.setVisibility(View.INVISIBLE);

                            }


                        } else {
                            // A null result means the request failed, and Ion then passes the
                            // cause in e, which is printed before the network error toast.
                            e.printStackTrace();
                            progressBar.setVisibility(View.INVISIBLE);

                            Toast.makeText(RefActivity.this, RefActivity.this.getString(R.string.network_error), Toast.LENGTH_SHORT).show();
                        }
                    }
                });

    }
    /**
     * Static and context-based, so any screen can call it. It posts the session user's email and
     * the given code. A false "error" shows the success toast, and any true "error" shows the
     * "already added" message whatever the server's reason. Malformed JSON only prints a stack
     * trace, so the user sees no toast.
     */
    public static void addReferral(final Context context,final String ref){

        Response.Listener<String> responseListener =new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);

                    boolean error = jsonObject.getBoolean("error");
                    if (!error){
                        Toast.makeText(context, context.getString(R.string.ref_added_successfully), Toast.LENGTH_SHORT).show();
                    }else {

                        Toast.makeText(context, context.getString(R.string.ref_added_already), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };

        // Any Volley failure, such as no connection, a timeout or an error status, ends up here
        // and shows the same network error toast.
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(context,context.getString(R.string.network_error), Toast.LENGTH_SHORT).show();
            }
        };

        StringRequest stringRequest = new StringRequest(Request.Method.POST,AppConfig.URL_UPDATE_REF_CREDIT,responseListener,errorListener){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<>();
                params.put("email", SessionManager.getLoginUser(context).getEmail());
                params.put("ref", ref);
                return params;
            }
        };

        // The request runs asynchronously on the shared queue from AppConfig, and Volley delivers
        // both listeners on the main thread, so the toasts can be shown directly.
        AppConfig.getRequestQueue(context).add(stringRequest);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the up arrow is handled here; every item, including home, still falls through to
        // the superclass call.
        if (item.getItemId() == android.R.id.home){
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }
}
