/*
 * Holds the launch screen until a five-second countdown and ad-consent gathering have run, then
 * fetches remote app configuration and routes to MainActivity. Whichever of the two ends last runs
 * initialize and loadConfigAndProceed: the timer's onFinish once consent is gathered, the consent
 * callback once the countdown has reached 0. Leaving the screen cancels the countdown. A usable
 * config is stored in Pref and appConfig, after which proceedToMainActivity shows an app-open ad
 * or an update/maintenance dialog before starting MainActivity. Every failure path shows a
 * non-cancelable dialog whose only button finishes the activity.
 */
package com.solvinix.babbonatale.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.solvinix.babbonatale.App2;
import com.solvinix.babbonatale.PreferencesUtils;
import com.solvinix.babbonatale.R;
import com.solvinix.babbonatale.databinding.DialogAllBinding;
import com.solvinix.babbonatale.model.ConfigResponse;
import com.solvinix.babbonatale.restApi.ApiClient;
import com.solvinix.babbonatale.restApi.ApiInterface;
import com.solvinix.babbonatale.util.Constant;
import com.solvinix.babbonatale.util.GoogleMobileAdsConsentManager;
import com.solvinix.babbonatale.util.Pref;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

import java.util.Arrays;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashActivity extends AppCompatActivity {

    private Pref pref;
    private Activity activity;
    private DialogAllBinding dialogBinding;
    private AlertDialog dialog;
    private SharedPreferences preferences;
    private ConfigResponse.DataItem appConfig;
    private GoogleMobileAdsConsentManager googleMobileAdsConsentManager;
    /**
     * Ensures the ads SDK setup runs once, although initializeMobileAdsSdk is called from both
     * onCreate and the consent callback.
     */
    private final AtomicBoolean isMobileAdsInitializeCalled = new AtomicBoolean(false);
    /**
     * Set by the consent callback; the app-open ad's completion listener navigates only when it is
     * true.
     */
    private final AtomicBoolean gatherConsentFinished = new AtomicBoolean(false);
    /**
     * Written by the timer ticks and reset to 0 in onFinish; the consent callback reads it to tell
     * whether the countdown has already ended.
     */
    private long secondsRemaining; // Variable to store remaining seconds
    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // Start countdown timer
        createTimer();

        // Initialize consent manager
        googleMobileAdsConsentManager = GoogleMobileAdsConsentManager.getInstance(getApplicationContext());

        // consentError is not inspected; the callback marks consent as done and starts the SDK
        // only if ads may be requested.
        googleMobileAdsConsentManager.gatherConsent(this, consentError -> {
            gatherConsentFinished.set(true);

            // Check if we can request ads
            if (googleMobileAdsConsentManager.canRequestAds()) {
                initializeMobileAdsSdk();
            }

            // If the timer has already finished, initialize and load the config
            if (secondsRemaining <= 0) {
                initialize();
                loadConfigAndProceed();
            }
        });

        // Initialize Mobile Ads SDK if consent is already checked
        if (googleMobileAdsConsentManager.canRequestAds()) {
            initializeMobileAdsSdk();
        }
    }

    private void createTimer() {
        // Five seconds in one-second ticks. onTick rounds up: 4200 ms left gives 4 + 1 = 5, and
        // 999 ms gives 0 + 1 = 1, so the value stays positive until onFinish sets it to 0.
        countDownTimer = new CountDownTimer(5000, 1000) {
            public void onTick(long millisUntilFinished) {
                secondsRemaining = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) + 1;
            }

            public void onFinish() {
                secondsRemaining = 0;
                if (gatherConsentFinished.get()) {
                    initialize();
                    loadConfigAndProceed();
                }
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        countDownTimer.cancel();
        super.onDestroy();
    }

    private void initializeMobileAdsSdk() {
        // getAndSet returns the previous value atomically, so only the first caller gets past this
        // check.
        if (isMobileAdsInitializeCalled.getAndSet(true)) {
            return;
        }

        // Configure test device IDs
        RequestConfiguration configuration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build();
        // The request configuration is applied before initialize so it covers the first ad
        // requests.
        MobileAds.setRequestConfiguration(configuration);

        // Initialize the Google Mobile Ads SDK on a background thread
        new Thread(() -> {
            // SDK initialization runs off the main thread, and loading the app-open ad is posted
            // back to the UI thread once initialize returns.
            MobileAds.initialize(this, initializationStatus -> {});
            runOnUiThread(() -> App2.getInstance().loadAd(this));
        }).start();
    }

    /**
     * Must run before loadConfig's callbacks, which use pref, dialog and preferences; it also
     * stores "addshow" as true.
     */
    private void initialize() {
        activity = this;
        preferences = getSharedPreferences("appsS", MODE_PRIVATE);

        preferences.edit().putBoolean("addshow", true).apply();

        dialogBinding = DialogAllBinding.inflate(getLayoutInflater());
        dialog = new AlertDialog.Builder(this).setView(dialogBinding.getRoot()).create();

        setupDialogProperties();

        pref = new Pref(activity);
    }

    private void setupDialogProperties() {
        // A transparent window background lets the dialog layout's own shape show; requireNonNull
        // throws if the dialog has no window.
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(R.color.transparent);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
    }

    private void loadConfigAndProceed() {
        loadConfig();
    }

    /**
     * A non-empty data list is saved, an empty one shows the VPN warning, and an unsuccessful
     * response shows the body's message or a generic one. proceedToMainActivity is called on every
     * path, but it does nothing unless appConfig was set.
     */
    private void loadConfig() {
        ApiClient.createAPI().create(ApiInterface.class).getConfig().enqueue(new Callback<ConfigResponse>() {
            @Override
            public void onResponse(Call<ConfigResponse> call, Response<ConfigResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    ConfigResponse configData = response.body();
                    if (configData.getData() != null && !configData.getData().isEmpty()) {
                        handleConfigResponse(configData);
                    } else {
                        handleConfigFailure(getString(R.string.vpn_warning));
                    }
                } else {
                    String errorMessage = response.body() != null && response.body().getMsg() != null
                            ? response.body().getMsg()
                            : getString(R.string.unknown_error_occurred);
                    handleConfigFailure(errorMessage);
                }
                proceedToMainActivity();
            }

            @Override
            public void onFailure(Call<ConfigResponse> call, Throwable t) {
                handleFailure(getString(R.string.server_error), t.getMessage());
                proceedToMainActivity();
            }
        });
    }


    /**
     * Only the first data item is used; the ad-ready flag is set before that item is saved to
     * Pref.
     */
    private void handleConfigResponse(ConfigResponse response) {
        pref.setAdReady(true);

        appConfig = response.getData().get(0);

        pref.saveData(appConfig);
    }

    private void handleConfigFailure(String message) {
        new AlertDialog.Builder(this)
                .setTitle(R.string.warning)
                .setMessage(message)
                .setCancelable(false)
                .setNegativeButton(R.string.exit, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .show();
    }

    /**
     * Logs the throwable's message, then picks the dialog by connectivity: no Wi-Fi or cellular
     * transport shows the network error, otherwise the VPN warning.
     */
    private void handleFailure(String errorTitle, String logMessage) {
        if (logMessage != null) {
            Log.e("splash_error", logMessage);
        } else {
            Log.e("splash_error", "Log message is null");
        }

        if (!isConnectedToInternet()) {
            // Show no internet dialog
            new AlertDialog.Builder(this)
                    .setTitle(R.string.network_error)
                    .setMessage(R.string.no_internet_connection)
                    .setCancelable(false)
                    .setNegativeButton(R.string.exit, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    })
                    .show();
        }else{
            new AlertDialog.Builder(this)
                    .setTitle(R.string.warning)
                    .setMessage(R.string.vpn_warning)
                    .setCancelable(false)
                    .setNegativeButton(R.string.exit, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    })
                    .show();
        }
    }

    /**
     * Only Wi-Fi or cellular transports count; no active network, or an active one with neither
     * transport, returns false.
     */
    private boolean isConnectedToInternet() {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkCapabilities netCaps =
                    connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
            return netCaps != null && (netCaps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                    || netCaps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR));
        }
        return false;
    }

    /**
     * Does nothing while appConfig is null. When a first-open ad is allowed, navigation happens
     * inside the ad's completion callback and only after consent gathering has finished.
     */
    private void proceedToMainActivity() {
        if (appConfig != null) {
            boolean enableInterstitialAd = PreferencesUtils.canFirstOpenAd(this);
            if (enableInterstitialAd) {

                ((App2) getApplication()).showAdIfAvailable(
                        SplashActivity.this, new App2.OnShowAdCompleteListener() {
                            @Override
                            public void onShowAdComplete() {
                                if (gatherConsentFinished.get()) {
                                    nextActivity(true);
                                }
                            }
                        });

            } else {
                nextActivity(true);
            }
        }
    }

    /**
     * The update or maintenance check comes first and returns early; every other branch opens
     * MainActivity.
     */
    private void nextActivity(boolean introShow) {
        if (shouldShowUpdateDialog()) {
            showUpdateDialog();
            return;
        }

        if (!introShow) {
            navigateToMainActivity();
            return;
        }

        if (isFirst()) {
            if (!Constant.Intros.isEmpty()) {
                navigateToMainActivity();
            } else {
                navigateToMainActivity();
            }
        } else {
            navigateToMainActivity();
        }
    }

    private boolean shouldShowUpdateDialog() {
        // True only when the config enables updates and its version is above 41; for example, 42
        // shows the dialog and 41 does not.
        return appConfig.isUpStatus() && 41 < appConfig.getUpVersion();
    }

    private void showUpdateDialog() {
        // The UPDATE mode passes the config's link and lets the config decide the skip button; any
        // other mode is shown as maintenance with an empty link and no skip.
        if (appConfig.getUpMode().equals(Constant.UPDATE)) {
            showDialog(appConfig.getUpMsg(), Constant.UPDATE, appConfig.getUpLink(), appConfig.isUpBtn());
        } else {
            showDialog(appConfig.getUpMsg(), Constant.MAINTENANCE, "", false);
        }
    }

    /**
     * The dialog is shown first and then filled in. Skip dismisses it and continues to
     * MainActivity, and the yes button opens the given link.
     */
    private void showDialog(String msg, String mode, String link, boolean isSkipVisible) {
        dialog.show();
        dialogBinding.image.setVisibility(View.GONE);
        dialogBinding.animationView.setVisibility(View.VISIBLE);
        dialogBinding.animationView.setImageAssetsFolder("raw/");
        dialogBinding.no.setText(getString(R.string.skip));
        dialogBinding.yes.setText(getString(R.string.update));
        dialogBinding.msg.setText(msg);
        dialogBinding.no.setVisibility(isSkipVisible ? View.VISIBLE : View.GONE);

        dialogBinding.no.setOnClickListener(view -> {
            dialog.dismiss();
            navigateToMainActivity();
        });

        if (mode.equals(Constant.UPDATE)) {
            setupUpdateDialog();
        } else {
            setupMaintenanceDialog();
        }

        dialogBinding.yes.setOnClickListener(view -> openUrl(link));
    }

    private void navigateToMainActivity() {
        // Records the first-open ad flag before starting MainActivity; finish removes the splash
        // screen from the back stack.
        PreferencesUtils.setFirstOpenAd(this, true);
        overridePendingTransition(R.anim.exit, R.anim.enter);
        startActivity(new Intent(activity, MainActivity.class));
        finish();
    }

    private void openUrl(String url) {
        // Any exception from starting the view intent, such as no app able to open the link,
        // becomes an "Invalid Url" toast.
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            Toast.makeText(activity, "Invalid Url", Toast.LENGTH_SHORT).show();
        }
    }

    private boolean isFirst() {
        // A missing "first" entry, or the string "true", counts as a first launch.
        String firstTime = preferences.getString("first", null);
        return firstTime == null || firstTime.equals("true");
    }

    private void setupUpdateDialog() {
        dialogBinding.animationView.setAnimation(R.raw.update_fixed);
        dialogBinding.title.setText(getString(R.string.new_update_available));
    }

    private void setupMaintenanceDialog() {
        dialogBinding.animationView.setAnimation(R.raw.maintanance);
        // In maintenance mode the update button is hidden, since there is no link to open.
        dialogBinding.yes.setVisibility(View.GONE);
        dialogBinding.title.setText(getString(R.string.maintenance));
    }
}
