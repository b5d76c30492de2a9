/*
 * Shows the app name as a splash, starts ad initialization, then opens ActivityMenu and finishes
 * itself. When SettingsAlien.ON_OFF_ADS is "1" and a network is connected, it first fetches JSON
 * from SettingsAlien.URL_DATA with Volley and copies fields of its "Ads" array into static
 * SettingsAlien fields. The menu opens once that request succeeds, fails or cannot be parsed.
 * Offline, the menu opens at once; with any other flag value it opens after three seconds.
 */
package com.selleria;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.selleria.isConfig.isAdsConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Splash_screen extends Activity {


    /**
     * Finishing after starting the menu removes the splash from the back stack, so Back from the
     * menu does not return here; every exit path of this screen goes through this method.
     */
    private void openMain() {
        startActivity(new Intent(getBaseContext(), ActivityMenu.class));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);


        // Change text name from here
        TextView AppName = findViewById(R.id.appname);
        AppName.setText(BuildConfig.APPNAME);


        // Initialize ads
        isAdsConfig.initAds(Splash_screen.this);


        // Only the exact string "1" triggers the fetch; any other value takes the delayed path.
        if (SettingsAlien.ON_OFF_ADS.equals("1")) {
            // Without a connection the fetch is skipped and the menu opens with no delay, leaving
            // SettingsAlien at the values it already held.
            if (checkConnectivity()) {
                loadUrlData();
            } else {
                openMain();
            }


        } else {
            //after complete on create
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    openMain();
                }
            }, 3000);
        }
    }




    /**
     * On the online path only the callbacks below leave the screen, so the splash stays until
     * Volley delivers a response or an error.
     */
    private void loadUrlData()
    {

        String url = SettingsAlien.URL_DATA;

        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        try {

                            // A missing "Ads" key, a non-object entry or a missing or mistyped
                            // field throws JSONException and jumps to the catch; fields already
                            // assigned, even earlier in the failing entry, keep their new values.
                            JSONObject jsonObject = new JSONObject(response);
                            JSONArray jsonArray = jsonObject.getJSONArray("Ads");


                            // Each entry overwrites the same SettingsAlien fields, so the last
                            // complete entry wins; the menu opens once, after the loop.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject object = jsonArray.getJSONObject(i);
                                SettingsAlien.STATUS_APP = object.getString("status_app");
                                SettingsAlien.LINK_REDIRECT= object.getString("link_redirect");

                                SettingsAlien.SELECT_MAIN_ADS = object.getString("select_main_ads");
                                SettingsAlien.SELECT_BACKUP_ADS= object.getString("select_backup_ads");
                                SettingsAlien.MAIN_ADS_BANNER = object.getString("main_ads_banner");

                                SettingsAlien.ADMOB_BANNER_COLLAPSE= object.getString("admob_banner_collapse");
                                // getBoolean accepts a JSON boolean or the strings "true" or
                                // "false" in any case; anything else throws.
                                SettingsAlien.ENABLE_BANNER_MAINACTIVITY= object.getBoolean("enable_banner_mainactivity");
                                SettingsAlien.NATIVE_BANNER_MAINACTIVITY= object.getBoolean("native_banner_mainactivity");
                                SettingsAlien.RINGTONE_SETTING = object.getBoolean("ringtone_setting");
                                SettingsAlien.MAIN_ADS_INTERTITIAL = object.getString("main_ads_intertitial");


                                SettingsAlien.MAIN_NATIVE_ADS_FOR_ADMOB_APPLOVIN = object.getString("main_native_ads_Admob_or_applovin");
                                SettingsAlien.BACKUP_ADS_BANNER = object.getString("backup_ads_banner");
                                SettingsAlien.BACKUP_ADS_INTERTITIAL= object.getString("backup_ads_intertitial");
                                SettingsAlien.BACKUP_NATIVE_ADS_FOR_ADMOB_APPLOVIN= object.getString("backup_native_ads_Admob_or_applovin");
                                SettingsAlien.INITIALIZE_MAIN_SDK= object.getString("initialize_sdk");
                                SettingsAlien.INITIALIZE_SDK_BACKUP_ADS = object.getString("initialize_sdk_backup_ads");

                                // getInt also accepts a double or a numeric string and truncates
                                // it, so 2.9 becomes 2.
                                SettingsAlien.INTERVAL = object.getInt("interval_intertitial");

                                SettingsAlien.HIGH_PAYING_KEYWORD1 = object.getString("high_paying_keyword_1");
                                SettingsAlien.HIGH_PAYING_KEYWORD2 = object.getString("high_paying_keyword_2");
                                SettingsAlien.HIGH_PAYING_KEYWORD3 = object.getString("high_paying_keyword_3");
                                SettingsAlien.HIGH_PAYING_KEYWORD4 = object.getString("high_paying_keyword_4");
                                SettingsAlien.HIGH_PAYING_KEYWORD5 = object.getString("high_paying_keyword_5");


                            }
                            openMain();

                        } catch (JSONException e) {
                            openMain();
                            Log.i("adslog", "onResponse: json excv "+e.getMessage());
                            e.printStackTrace();

                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // Network errors, timeouts and HTTP error statuses also lead to the menu, with the
                // error text shown in a short toast.
                openMain();
                Log.i("adslog", "onErrorResponse: volley err "+error.getMessage());
                Toast.makeText(Splash_screen.this, "Error" + error.toString(), Toast.LENGTH_SHORT).show();
            }
        });
        // Volley.newRequestQueue builds and starts a new queue on each call; only this local
        // variable refers to it.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);

    }


    /**
     * Checks only the link state of the active network, not whether URL_DATA can be reached; with
     * no active network it returns false.
     */
    private boolean checkConnectivity() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected()
                && activeNetwork.isAvailable();
    }



}
