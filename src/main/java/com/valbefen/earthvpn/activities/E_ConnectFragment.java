/*
 * Drives the VPN connect screen: it builds the view, logs in with device credentials, and toggles
 * the session from one round button after checking a prepaid time balance. The balance is kept in
 * seconds in "MySharedPref". It only grows when a rewarded ad calls giveReward, and it counts down
 * through E_Timer_Service, whose broadcasts update the timer text and force a disconnect at zero.
 * The connect start time goes to "usedpref" for the summary shown after a disconnect. The VPN
 * callbacks and the 10-second polling runnable all funnel into updateUI, which redraws the status
 * and flag from the reported r2 value and the current exit country. Listeners are attached to y7
 * in onStart and detached in onStop. The timer receiver is registered in onResume and unregistered
 * in onPause.
 */
package com.valbefen.earthvpn.activities;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.anchorfree.sdk.SessionConfig;
import com.anchorfree.sdk.exceptions.PartnerApiException;
import com.valbefen.earthvpn.CustomrView.E_DrawableTextView;
import com.valbefen.earthvpn.E_HomeActivity;
import com.valbefen.earthvpn.R;
import com.valbefen.earthvpn.adapters.E_LocationListAdapter;
import com.valbefen.earthvpn.dialog.E_LoginDialog;
import com.valbefen.earthvpn.services.E_Timer_Service;

import de.hdodenhof.circleimageview.CircleImageView;

import e.b.g.d.i.g_2;
import e.b.k.y7;
import e.b.o.c0.r2;
import e.b.o.p.h_2;
import e.b.o.p.k_2;
import e.b.o.s.j_2;
import e.b.o.s.r;
import e.b.o.s.s;
import e.b.o.s.u;
import e.b.o.z.l_2;
import e.d.a.Preference;
import e.d.a.f.Region;
import e.d.a.g.ApiClient;
import e.d.a.g.IpResponse;
import e.d.a.g.IpService;
import e.d.a.i.Converter;
import e.d.a.i.Utility;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class E_ConnectFragment extends Fragment implements h_2, k_2, E_LoginDialog.LoginListener {
    public static final String TAG = E_ConnectFragment.class.getSimpleName();
    public E_DrawableTextView lblCountry;

    public E_HomeActivity homeActivity;
    public View inflate;
    /**
     * Holds the region dialog that showDialog builds. Because it is static, every instance shares
     * one reference, and each showDialog call replaces the previous dialog.
     */
    public static Dialog dialog;
    public CircleImageView connect_vpn;
    public Preference preference;
    public Dialog exitdialog;
    public CardView progress_card;

    /**
     * The country code passed to the session builder's F method in connectToVpn. onRegionSelected
     * overwrites it with the chosen region's r.a() value, and sets it to an empty string when
     * stopping the current session fails.
     */
    String selectedCountry = "us";

    private TextView downloading_speed, uploading_speed, lblStatus, click_text;
    /**
     * Written only by updateTrafficStats as int casts of the byte counts, so totals above
     * Integer.MAX_VALUE wrap to negative numbers.
     */
    public static int out1, in1;
    public static String outString, inString;
    private RegionChooser regionChooserInterface;

    private LinearLayout lout_connected, optimal_server_btn;
    private ImageView country_flag, locationImg, setting;
    private TextView selected_server;
    public SharedPreferences mpref;
    public SharedPreferences.Editor mEditor;
    String ServerIPaddress = "00.000.000.00";
    /**
     * Read only by unlockdata, which picks true or false for "primium_state" from it.
     */
    public boolean mSubscribedToDelaroy = false;
    /**
     * Edge flag for updateUI: it makes the timer start and the connected layout appear once per
     * transition to CONNECTED, and be torn down once per transition to IDLE, however often the
     * state is reported.
     */
    public boolean connected = false;
    /**
     * Set to "addHr" just before a rewarded ad is requested. giveReward adds time only while it
     * holds that value and then clears it, so a repeated reward callback cannot credit the balance
     * twice.
     */
    public String str_check_ad = "";
    /**
     * Bound to the main looper so mUIUpdateRunnable touches the views on the UI thread.
     */
    private Handler mUIHandler = new Handler(Looper.getMainLooper());
    public boolean conn_loc = true;
    public boolean conn_loc1 = true;

    private ImageView Add_hour;
    /**
     * Static so the broadcast receiver and setTimerValues can write to it. It points at the view
     * from the latest onCreateView.
     */
    public static TextView timerText;

    /**
     * Asynchronous public-IP lookup through Retrofit against the ipify service. The result is only
     * logged and failures are ignored, so nothing on screen depends on it. updateUI repeats it on
     * every IDLE report.
     */
    private void getip() {
        ApiClient.getClient("https://api.ipify.org").create(IpService.class).getIp("json").enqueue(new Callback<IpResponse>() {
            @Override
            public void onFailure(Call<IpResponse> call, Throwable t) {
            }

            @Override
            public void onResponse(Call<IpResponse> call, Response<IpResponse> response) {
                Log.e(TAG, "onResponse: " + response.body().getIp());
            }
        });
    }

    public void ShowIPaddera(String ipaddress) {

    }

    public E_ConnectFragment() {

    }

    /**
     * Redraws the state first and then the transferred totals, so a traffic tick also refreshes
     * the status text.
     */
    @Override
    public void onTrafficUpdate(long txBytes, long rxBytes) {
        updateUI();
        updateTrafficStats(txBytes, rxBytes);
    }

    @Override
    public void vpnStateChanged(@NonNull r2 vpnState) {
        updateUI();
    }

    /**
     * Redraws the state and then turns the error into a toast through handleError.
     */
    @Override
    public void vpnError(@NonNull r throwable) {
        updateUI();
        handleError(throwable);
    }

    @Override
    public void setLoginParams(String carrierUrl, String carrierId) {

    }

    /**
     * showDialog's implementation forwards the tapped region to onRegionSelected and closes the
     * dialog.
     */
    public interface RegionChooser {
        void onRegionChosen(Region region);
    }

    /**
     * Created in showDialog before loadServers runs, because loadServers' b branch writes the
     * fetched regions into it.
     */
    private E_LocationListAdapter regionAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated root is kept in inflate, and every findViewById below runs against it.
        inflate = inflater.inflate(R.layout.z0, container, false);
        homeActivity = (E_HomeActivity) getActivity();

        e.o.a.c_2.G(getActivity()).e0(inflate.findViewById(R.id.x1));

        // Each link button is hidden when its URL field is empty or its paired int field is zero.
        // The click listeners below open the same URL fields.
        if (e.o.a.c_2.p0.isEmpty() || e.o.a.c_2.y0 == 0) {
            inflate.findViewById(R.id.p4).setVisibility(View.GONE);
        }
        if (e.o.a.c_2.i0.isEmpty() || e.o.a.c_2.x0 == 0) {
            inflate.findViewById(R.id.o4).setVisibility(View.GONE);
        }

        inflate.findViewById(R.id.p4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Opens the URL in a custom tab with the title hidden, the URL bar hiding on
                    // scroll and both toolbars set to color B. Pinning the intent to one browser
                    // package makes launchUrl throw when that package is missing. The empty catch
                    // swallows this, so the tap then does nothing.
                    CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder()
                            .setShowTitle(false)
                            .enableUrlBarHiding()
                            .setToolbarColor(getActivity().getResources().getColor(R.color.B))
                            .setSecondaryToolbarColor(getActivity().getResources().getColor(R.color.B))
                            .build();
                    customTabsIntent.intent.setPackage("com.android.chrome");
                    customTabsIntent.launchUrl(getActivity(), Uri.parse(e.o.a.c_2.p0));
                } catch (Exception e) {
                }

            }
        });

        inflate.findViewById(R.id.o4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder()
                            .setShowTitle(false)
                            .enableUrlBarHiding()
                            .setToolbarColor(getActivity().getResources().getColor(R.color.B))
                            .setSecondaryToolbarColor(getActivity().getResources().getColor(R.color.B))
                            .build();
                    customTabsIntent.intent.setPackage("com.android.chrome");
                    customTabsIntent.launchUrl(getActivity(), Uri.parse(e.o.a.c_2.i0));
                } catch (Exception e) {
                    // Same launch as the first button, but here a failure is logged instead of
                    // silently dropped.
                    Log.e(TAG, "showQureka onClick: " + e.toString());
                }

            }
        });
        downloading_speed = inflate.findViewById(R.id.x3);
        uploading_speed = inflate.findViewById(R.id.fi);
        lblStatus = inflate.findViewById(R.id.M5);
        timerText = inflate.findViewById(R.id.Bc);
        click_text = inflate.findViewById(R.id.w2);
        Add_hour = inflate.findViewById(R.id.b);
        lout_connected = inflate.findViewById(R.id.n6);
        country_flag = inflate.findViewById(R.id.P2);
        selected_server = inflate.findViewById(R.id.La);
        optimal_server_btn = inflate.findViewById(R.id.J8);
        locationImg = inflate.findViewById(R.id.j6);
        setting = inflate.findViewById(R.id.Oa);
        lblCountry = inflate.findViewById(R.id.L2);
        // The file that Preference writes: endTimer clears it.
        mpref = getActivity().getSharedPreferences("vpn_pref", Context.MODE_PRIVATE);
        mEditor = mpref.edit();

        // Must run after timerText is looked up above, because it writes the formatted balance
        // into that view.
        setTimerValues();

        // The server chooser opens only through e.o.a.c_2's j0 callback, which then calls
        // chooseServer. The login check happens there, not here.
        locationImg.setOnClickListener(v -> {
            e.o.a.c_2.G(getActivity()).j0(getActivity(), new e.o.a.c_2.k0() {
                @Override
                public void a() {
                    Log.d("AppManage", "callbackCall: ");
                    chooseServer();
                }
            }, e.o.a.c_2.t);
        });

        // The ref and ref1 flags on the activity are set before the settings fragment replaces
        // this one, and tab index 3 is then marked as selected.
        setting.setOnClickListener(v -> {
            if (homeActivity != null) {
                homeActivity.ref = true;
                homeActivity.ref1 = true;
                homeActivity.replaceFragment(new E_SettingFragment());
                homeActivity.setSelected(3);
            }
        });

        // Logs in with device credentials each time the view is created. The callbacks then call
        // updateUI, which reads preference and the view fields assigned around this point.
        loginToVpn();

        preference = new Preference(getActivity());
        getip();

        optimal_server_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                e.o.a.c_2.G(getActivity()).j0(getActivity(), new e.o.a.c_2.k0() {
                    @Override
                    public void a() {
                        chooseServer();
                    }
                }, e.o.a.c_2.t);
            }
        });
        // Must run before any click on Add_hour, whose listener disables connect_vpn, the field
        // that initUI assigns.
        initUI(inflate);

        Add_hour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Disables the connect button while the ad or no-internet dialog is up. Both
                // dialogs' buttons enable it again.
                connect_vpn.setEnabled(false);
                if (Utility.isNetworkAvailable(getActivity())) {
                    videoAdDialog();
                } else {
                    noInternetPopup();
                }

            }
        });

        return inflate;
    }

    /**
     * Wires the main toggle. The order of checks is network, then a balance above zero seconds,
     * then e.o.a.c_2's i0 callback, and only then the live connection state, which picks
     * disconnect or connect.
     */
    private void initUI(View view) {
        connect_vpn = view.findViewById(R.id.E2);

        connect_vpn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The hour button stays disabled while connecting. It is enabled again when the
                // state reads CONNECTED after a connect, when the login check, the connect or the
                // state check fails, after a disconnect completes, or from the ad and no-internet
                // dialogs.
                Add_hour.setEnabled(false);

                if (Utility.isNetworkAvailable(getActivity())) {
                    // A balance of 0 or less, including a negative stored value, skips the toggle
                    // entirely and offers the reward ad instead.
                    if (getValues(getActivity()) > 0) {
                        e.o.a.c_2.G(getActivity()).i0(getActivity(), new e.o.a.c_2.k0() {
                            @Override
                            public void a() {
                                // isConnected reports failures as false through b and never calls
                                // a, so the empty a below never runs and a failed state query
                                // leads to a connect attempt.
                                isConnected(new e.b.o.p.b_2<Boolean>() {
                                    @Override
                                    public void a(@NonNull r throwable) {

                                    }

                                    @Override
                                    public void b(@NonNull Boolean isConnected) {
                                        if (isConnected) {
                                            disconnectFromVnp();
                                        } else {
                                            connectToVpn();
                                        }
                                    }
                                });
                            }
                        });
                    } else {
                        videoAdDialog();
                        Toast.makeText(getActivity(), "Please See Ad Video First...", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    noInternetPopup();
                }
            }
        });
    }

    /**
     * Splits whole seconds into {hours, minutes, seconds}. For example, 3725 gives 1 hour (3600),
     * then 125 left gives 2 minutes, and 5 seconds remain, so the result is {1, 2, 5}. Any
     * fraction is dropped by longValue, and the cast to int comes before the division, so values
     * outside the int range wrap.
     */
    public static int[] splitToComponentTimes(BigDecimal biggy) {
        long longVal = biggy.longValue();
        int hours = (int) longVal / 3600;
        int remainder = (int) longVal - hours * 3600;
        int mins = remainder / 60;
        remainder = remainder - mins * 60;
        int secs = remainder;

        int[] ints = {hours, mins, secs};
        return ints;
    }

    /**
     * Scans the running services for one whose class name matches exactly and returns true at the
     * first match. Integer.MAX_VALUE asks for the full list with no cap.
     */
    private boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                Log.i("Service status", "Running");
                return true;
            }
        }
        Log.i("Service status", "Not running");
        return false;
    }

    /**
     * Opens the region dialog only for a logged-in user. A failing login check is only logged, and
     * the user sees no message.
     */
    public void chooseServer() {
        isLoggedIn(new e.b.o.p.b_2<Boolean>() {
            @Override
            public void a(@NonNull r throwable) {
                Log.d("AppManage", "failure: " + throwable.getLocalizedMessage());
            }

            @Override
            public void b(@NonNull Boolean isLoggedIn) {
                if (isLoggedIn) {
                    showDialog();
                } else {
                    showMessage("Login please");
                }
            }
        });
    }

    /**
     * progress_card and regionAdapter must both be assigned before loadServers runs, because its
     * callbacks hide the progress card and fill the adapter.
     */
    private void showDialog() {
        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.J);
        RecyclerView dialog_rv = dialog.findViewById(R.id.J9);
        View close = dialog.findViewById(R.id.J3);
        progress_card = dialog.findViewById(R.id.t9);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        preference = new Preference(getActivity());

        regionChooserInterface = new RegionChooser() {
            @Override
            public void onRegionChosen(Region region) {
                // Regions whose isSelected() is true are ignored, and the dialog stays open.
                if (!region.isSelected()) {
                    onRegionSelected(region);
                    dialog.dismiss();
                }
            }
        };

        dialog_rv.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        dialog_rv.setLayoutManager(mLayoutManager);
        regionAdapter = new E_LocationListAdapter(new E_LocationListAdapter.RegionListener() {
            @Override
            public void onRegionClicked(@NonNull final Region region) {
                regionChooserInterface.onRegionChosen(region);
            }
        }, getActivity(), preference.getString("selected_country"));

        dialog_rv.setAdapter(regionAdapter);
        loadServers();

        // The static dialog was just created, so it is normally not yet showing. The guard only
        // prevents calling show twice on it.
        if (!dialog.isShowing()) {
            dialog.show();
        }

        // Window attributes are set after show: full width, wrapped height, transparent
        // background, slide animation H3 and pinned to the bottom edge.
        Window window = dialog.getWindow();
        window.setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams wlp = window.getAttributes();

        wlp.windowAnimations = R.style.H3;
        window.setGravity(Gravity.BOTTOM);
    }

    /**
     * Both branches hide the progress card, so it never stays up after a reply. The b branch
     * replaces the adapter's regions with countries.a().
     */
    private void loadServers() {
        showProgress();
        Log.d("AppManage", "loadServers: ");
        y7.g().c().g(new e.b.o.p.b_2<e.b.g.d.i.a_2>() {
            @Override
            public void a(@NonNull r throwable) {
                Log.d("AppManage", "failure:server " + throwable.getLocalizedMessage());
                hideProress();
            }
            @Override
            public void b(@NonNull final e.b.g.d.i.a_2 countries) {
                hideProress();
                regionAdapter.setRegions(countries.a());
            }
        });
    }

    private void showProgress() {
        progress_card.setVisibility(View.VISIBLE);
    }

    private void hideProress() {
        progress_card.setVisibility(View.GONE);
    }

    /**
     * Confirmation sheet shown after a connect reaches CONNECTED. Its ad slot ll_ad is handed to
     * e.o.a.c_2's f method, and it uses the same bottom-sheet window setup as showDialog.
     */
    private void show_bottom_connect_dialog() {
        Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.Y);
        View close = dialog.findViewById(R.id.J3);
        LinearLayout ll_ad = dialog.findViewById(R.id.M7);
        e.o.a.c_2.G(getActivity()).f(ll_ad, false, 2);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

            }
        });
        dialog.show();
        Window window = dialog.getWindow();
        window.setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.windowAnimations = R.style.H3;
        window.setGravity(Gravity.BOTTOM);
    }

    @SuppressLint({"SetTextI18n", "DefaultLocale"})
    private void show_bottom_disconnect_dialog() {
        // Elapsed time since the connect timestamp that connectToVpn stores in "usedpref". For
        // example, 3,725,000 ms formats as 01:02:05. If no timestamp was ever saved, the default 0
        // makes this the full epoch time.
        Long values = System.currentTimeMillis() - getActivity().getSharedPreferences("usedpref", Context.MODE_PRIVATE).getLong("time", 0);
        String hms = String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(values),
                TimeUnit.MILLISECONDS.toMinutes(values) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(values)),
                TimeUnit.MILLISECONDS.toSeconds(values) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(values)));

        Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.x0);

        View close = dialog.findViewById(R.id.J3);
        TextView hi = dialog.findViewById(R.id.hi);
        LinearLayout ll_ad = dialog.findViewById(R.id.M7);
        e.o.a.c_2.G(getActivity()).f(ll_ad, false, 2);

        hi.setText("" + hms);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

            }
        });
        dialog.show();
        Window window = dialog.getWindow();
        window.setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.windowAnimations = R.style.H3;
        window.setGravity(Gravity.BOTTOM);
    }

    /**
     * Stores "primium_state" as true when mSubscribedToDelaroy is set and false otherwise.
     */
    private void unlockdata() {
        if (mSubscribedToDelaroy) {
            unlock();
        } else {
            preference.putBoolean("primium_state", false);
        }
    }

    public void unlock() {
        preference.putBoolean("primium_state", true);
    }

    /**
     * Both branches redraw the state, so the screen reflects the login result either way. Only the
     * a branch also shows an error toast through handleError.
     */
    public void loginToVpn() {
        Log.e("TAG", "loginToVpn: 1111");
        e.b.g.d.d.a_2 deviceCreds = e.b.g.d.d.a_2.a();
        y7.g().c().h(deviceCreds, new e.b.o.p.b_2<g_2>() {
            @Override
            public void a(@NonNull r throwable) {
                updateUI();
                handleError(throwable);
            }

            @Override
            public void b(@NonNull g_2 user) {
                updateUI();
            }
        });
    }

    /**
     * The stop uses the same "m_ui" tag as connectToVpn. On completion the polling chain is
     * removed (stopUIUpdateTask also redraws once), the session-length sheet is shown and the hour
     * button is enabled again. A failed stop only redraws and reports the error.
     */
    public void disconnectFromVnp() {
        showConnectProgress();
        y7.g().e().c("m_ui", new e.b.o.p.c_2() {
            @Override
            public void a(@NonNull r throwable) {
                hideConnectProgress();
                updateUI();
                handleError(throwable);
            }

            @Override
            public void complete() {
                hideConnectProgress();
                stopUIUpdateTask();
                show_bottom_disconnect_dialog();
                Add_hour.setEnabled(true);
            }
        });
    }

    /**
     * Checks login first, and a failed or negative check re-enables the hour button without
     * connecting. After the session call completes, the state is queried again, and the start time
     * is saved and the connected sheet shown only when that state is r2.CONNECTED.
     */
    public void connectToVpn() {
        isLoggedIn(new e.b.o.p.b_2<Boolean>() {
            @Override
            public void a(@NonNull r throwable) {
                Toast.makeText(homeActivity, "login failed", Toast.LENGTH_SHORT).show();
                Add_hour.setEnabled(true);
            }

            @Override
            public void b(@NonNull Boolean isLoggedIn) {
                if (isLoggedIn) {
                    // The transport list is handed to E, and "hydra" is also passed to D. "m_ui"
                    // is the same tag passed when the session is stopped in disconnectFromVnp and
                    // onRegionSelected.
                    List<String> tansportId = new ArrayList<>();
                    tansportId.add("hydra");
                    tansportId.add("openvpn_tcp");
                    tansportId.add("openvpn_udp");
                    showConnectProgress();

                    // Two wildcard domain patterns are wrapped by e.b.k.t8.a_2.c_2 and passed to
                    // the builder's o method with the rest of the session settings.
                    List<String> blacklisted = new LinkedList<>();
                    blacklisted.add("*facebook.com");
                    blacklisted.add("*wtfismyip.com");


                    y7.g().e().a(new SessionConfig.b_2()
                                    .B("m_ui")
                                    .E(tansportId)
                                    .F(selectedCountry)
                                    .D("hydra")
                                    .o(e.b.k.t8.a_2.c_2.b().d(blacklisted))
                                    .r(),
                            new e.b.o.p.c_2() {
                                @Override
                                public void a(@NonNull r throwable) {
                                    Log.d("TAG4", "error: " + throwable.getLocalizedMessage());
                                    hideConnectProgress();
                                    updateUI();
                                    handleError(throwable);
                                    Add_hour.setEnabled(true);
                                }

                                @Override
                                public void complete() {
                                    // Polling starts as soon as the session call completes, before
                                    // the state check below, so updateUI and the traffic query run
                                    // every 10 s from here on.
                                    hideConnectProgress();
                                    startUIUpdateTask();

                                    y7.n(new e.b.o.p.b_2<r2>() {
                                        @Override
                                        public void a(@NonNull @NotNull r throwable) {
                                            Log.d("TAG4", "failure: " + throwable.getLocalizedMessage());
                                            Add_hour.setEnabled(true);
                                        }

                                        @Override
                                        public void b(@NonNull @NotNull r2 s) {
                                            if (s == r2.CONNECTED) {
                                                show_bottom_connect_dialog();
                                                // Stores the connect time as epoch milliseconds
                                                // under "time" in "usedpref", the value
                                                // show_bottom_disconnect_dialog subtracts from.
                                                // commit writes synchronously.
                                                SharedPreferences.Editor editor = getActivity().getSharedPreferences("usedpref", Context.MODE_PRIVATE).edit();
                                                Long values = System.currentTimeMillis();
                                                // mil2hour is used only for this log line.
                                                Log.d("TAG", "success: " + mil2hour(values));
                                                editor.putLong("time", values);
                                                editor.commit();
                                                Add_hour.setEnabled(true);
                                            }
                                        }
                                    });
                                }
                            });
                } else {
                    Toast.makeText(homeActivity, "login require", Toast.LENGTH_SHORT).show();
                    Add_hour.setEnabled(true);
                }
            }
        });
    }

    /**
     * Branch order matters: j_2 is tested first, and u, s and l_2 only inside the r branch. Any
     * other r is logged without a toast. Throwables that are neither j_2, r nor
     * PartnerApiException produce no message at all.
     */
    public void handleError(Throwable e) {
        if (e instanceof j_2) {
            showMessage("Check internet connection");
        } else if (e instanceof r) {
            if (e instanceof u) {
                showMessage("User revoked vpn permissions");
            } else if (e instanceof s) {
                showMessage("User canceled to grant vpn permissions");
            } else if (e instanceof l_2) {
                l_2 clientError = (l_2) e;
                // Only codes 181 and 191 get their own texts. Every other l_2 code shows the
                // generic transport message.
                if (clientError.getCode() == 181) {
                    showMessage("Connection with vpn server was lost");
                } else if (clientError.getCode() == 191) {
                    showMessage("Client traffic exceeded");
                } else {
                    showMessage("Error in VPN transport");
                }
            } else {
                Log.e("TAG", "Error in VPN Service ");
            }
        } else if (e instanceof PartnerApiException) {
            String type = ((PartnerApiException) e).getContent();
            // Matches the exception's content string. Any value other than the two listed falls
            // through to the default message.
            switch (type) {
                case "TRAFFIC_EXCEED":
                    showMessage("Server unavailable");
                    break;
                case "NOT_AUTHORIZED":
                    showMessage("User unauthorized");
                    break;
                default:
                    showMessage("Other error. Check PartnerApiException constants");
            }
        }

    }

    /**
     * Removes every pending post of the runnable and then redraws once, so the screen is up to
     * date even after polling stops.
     */
    public void stopUIUpdateTask() {
        mUIHandler.removeCallbacks(mUIUpdateRunnable);
        updateUI();
    }

    /**
     * Removing first keeps a single self-reposting chain, so repeated starts do not stack extra
     * 10-second loops. The first run follows immediately after the redraw from stopUIUpdateTask.
     */
    public void startUIUpdateTask() {
        stopUIUpdateTask();
        mUIHandler.post(mUIUpdateRunnable);
    }

    public final Runnable mUIUpdateRunnable = new Runnable() {
        @Override
        public void run() {
            updateUI();
            checkRemainingTraffic();
            // Reposts itself on the main looper every 10000 ms (10 s). The chain keeps running
            // until stopUIUpdateTask or onDestroy removes it, and every run also queries the
            // remaining traffic.
            mUIHandler.postDelayed(mUIUpdateRunnable, 10000);
        }
    };

    /**
     * Converts the r2 state into a yes/no answer. Only r2.CONNECTED counts as connected, and every
     * other state and every query failure yield false through b.
     */
    public void isConnected(e.b.o.p.b_2<Boolean> callback) {
        y7.n(new e.b.o.p.b_2<r2>() {
            @Override
            public void a(@NonNull r throwable) {
                callback.b(Boolean.FALSE);
            }

            @Override
            public void b(@NonNull r2 vpnState) {
                callback.b(vpnState == r2.CONNECTED);
            }
        });
    }

    /**
     * Hands the callback straight to y7's login-status check, so both its a and b branches come
     * from there.
     */
    public void isLoggedIn(@NonNull e.b.o.p.b_2<Boolean> callback) {
        y7.g().c().s(callback);
    }

    /**
     * Yields an empty string when the state is not CONNECTED or the status lookup fails, and the
     * exit country otherwise. A failed state query is only logged and never calls the callback, so
     * callers can wait with no answer.
     */
    public void getCurrentServer(@NonNull final e.b.o.p.b_2<String> callback) {
        y7.n(new e.b.o.p.b_2<r2>() {
            @Override
            public void a(@NonNull @NotNull r throwable) {
                Log.d("TAG4", "failure: " + throwable.getLocalizedMessage());
            }

            @Override
            public void b(@NonNull @NotNull r2 s) {
                if (s == r2.CONNECTED) {
                    y7.g().e().d(new e.b.o.p.b_2<h_2>() {
                        @Override
                        public void a(@NonNull @NotNull r throwable) {
                            callback.b("");
                        }

                        @Override
                        public void b(@NonNull @NotNull h_2 status) {

                            callback.b(status.getExitCountry());
                        }
                    });
                } else {
                    callback.b("");
                }
            }
        });
    }

    public void showMessage(String str) {
        Toast.makeText(getActivity(), str, Toast.LENGTH_SHORT).show();
    }

    /**
     * Runs every 10 s from mUIUpdateRunnable. A failure redraws the state and shows the mapped
     * error toast.
     */
    public void checkRemainingTraffic() {
        y7.g().c().v(new e.b.o.p.b_2<e.b.g.d.i.e_2>() {
            @Override
            public void a(@NonNull r throwable) {
                updateUI();
                handleError(throwable);
            }

            @Override
            public void b(@NonNull e.b.g.d.i.e_2 remainingTrafficResponse) {
                updateRemainingTraffic(remainingTrafficResponse);
            }
        });
    }

    public void updateRemainingTraffic(e.b.g.d.i.e_2 remainingTrafficResponse) {
        if (!remainingTrafficResponse.e()) {
            String trafficLimitTotal = Converter.megabyteCount(remainingTrafficResponse.d()) + "Mb";
            String trafficLimitLeft = Converter.megabyteCount(remainingTrafficResponse.a()) + "Mb";
        }
    }

    /**
     * Runs two independent asynchronous queries. The state branch drives the layout and timer, and
     * the server branch drives the flag and name. Both write "selected_flag" and
     * "selected_country", so the last reply to arrive decides the stored values.
     */
    public void updateUI() {
        y7.n(new e.b.o.p.b_2<r2>() {
            @Override
            public void a(@NonNull r throwable) {
                preference.putString("selected_flag", "");
                preference.putString("selected_country", "");
                country_flag.setImageDrawable(getResources().getDrawable(R.drawable.c3));
                selected_server.setText("Auto");
            }

            @Override
            public void b(@NonNull r2 s) {
                // r2 values not listed here fall through the switch and leave the screen
                // unchanged.
                switch (s) {
                    case CONNECTED:
                        Log.e(TAG, "success: CONNECTED");
                        if (!connected) {
                            connected = true;
                            startTimer();
                            lout_connected.setVisibility(View.VISIBLE);
                            click_text.setText("Click to speed up");
                            lblStatus.setVisibility(View.GONE);
                        }
                        hideConnectProgress();
                        break;

                    case IDLE:
                        Log.e(TAG, "success: IDLE");
                        // Every IDLE report refreshes the public-IP lookup, whether or not the
                        // state just changed.
                        getip();
                        if (connected) {
                            connected = false;
                            lout_connected.setVisibility(View.GONE);
                            click_text.setText("Click to Connect");
                        }
                        preference.putString("selected_flag", "");
                        preference.putString("selected_country", "");
                        country_flag.setImageDrawable(getResources().getDrawable(R.drawable.c3));
                        selected_server.setText("Auto");


                        lblStatus.setVisibility(View.VISIBLE);

                        ChangeBlockVisibility();
                        uploading_speed.setText("0 kb");
                        downloading_speed.setText("0 kb");
                        // Runs on every IDLE report, not only after a connect. Each time, it stops
                        // the timer service and clears "vpn_pref".
                        endTimer();
                        hideConnectProgress();
                        break;

                    case CONNECTING_VPN:
                    case CONNECTING_CREDENTIALS:
                    case CONNECTING_PERMISSIONS:
                        ChangeBlockVisibility();
                        preference.putString("selected_flag", "");
                        preference.putString("selected_country", "");
                        country_flag.setImageDrawable(getResources().getDrawable(R.drawable.c3));
                        selected_server.setText("Auto");

                        break;
                    case PAUSED:
                        Log.e(TAG, "success: PAUSED");
                        ChangeBlockVisibility();
                        preference.putString("selected_flag", "");
                        preference.putString("selected_country", "");
                        country_flag.setImageDrawable(getResources().getDrawable(R.drawable.c3));
                        selected_server.setText("Auto");
                        break;
                }
            }
        });

        getCurrentServer(new e.b.o.p.b_2<String>() {
            @Override
            public void a(@NonNull r throwable) {
                preference.putString("selected_flag", "");
                preference.putString("selected_country", "");
                country_flag.setImageDrawable(getResources().getDrawable(R.drawable.c3));
                selected_server.setText("Auto");

            }

            @Override
            public void b(@NonNull String iso) {
                // The flag and name are reset to Auto first and then overwritten only when a
                // country code came back.
                preference.putString("selected_flag", "");
                preference.putString("selected_country", "");
                country_flag.setImageDrawable(getResources().getDrawable(R.drawable.c3));
                selected_server.setText("Auto");
                if (!iso.equals("")) {
                    // Locale with an empty language and the ISO code as region gives the display
                    // name in the device's locale, for example "US" gives "United States" on an
                    // English device.
                    Locale obj = new Locale("", iso);
                    String countryName = iso.toLowerCase();
                    // Looks up a drawable named after the lowercased code, such as "drawable/us".
                    // getIdentifier returns 0 when no drawable has that name.
                    int resource = getResources().getIdentifier("drawable/" + countryName, null, getActivity().getPackageName());
                    country_flag.setImageResource(resource);
                    selected_server.setText("" + obj.getDisplayCountry());

                    lblCountry.setVisibility(View.VISIBLE);
                    lblCountry.setText("" + obj.getDisplayCountry());
                    preference.putString("selected_flag", "drawable/" + countryName);
                    preference.putString("selected_country", obj.getDisplayCountry());
                } else {
                    preference.putString("selected_flag", "");
                    preference.putString("selected_country", "");
                    country_flag.setImageDrawable(getResources().getDrawable(R.drawable.c3));
                    selected_server.setText("Auto");
                }

            }
        });
    }

    /**
     * Both counts go through Converter.humanReadableByteCount with false as its second argument.
     * The results go to the speed labels and to the static fields that other screens read.
     */
    public void updateTrafficStats(long txBytes, long rxBytes) {
        String txString = Converter.humanReadableByteCount(txBytes, false);
        String rxString = Converter.humanReadableByteCount(rxBytes, false);

        outString = txString;
        inString = rxString;
        out1 = (int) txBytes;
        in1 = (int) rxBytes;
        uploading_speed.setText("" + txString);
        downloading_speed.setText("" + rxString);
    }

    /**
     * Parses e.o.a.c_2.o as a whole number of seconds. A non-numeric value throws
     * NumberFormatException.
     */
    public int getResponseTime() {
        return Integer.parseInt(e.o.a.c_2.o);
    }

    /**
     * Adds the reward seconds to the stored balance and redraws the timer text. For example, a
     * balance of 600 plus a parsed value of 3600 is saved as 4200 and shown as 01:10:00.
     */
    public void upDateTime() {
        Log.e("OldValues+++", String.valueOf(getValues(getActivity())));
        int val = getValues(getActivity()) + getResponseTime();
        Log.e("NewValues+++", String.valueOf(val));
        saveValues(val, getActivity());
        setTimerValues();
    }

    /**
     * A balance of zero or below shows 00:00:00. Otherwise the value is split and zero-padded, so
     * 4200 becomes {1, 10, 0} and "01:10:00". The split is computed three times with the same
     * result.
     */
    @SuppressLint("DefaultLocale")
    public void setTimerValues() {
        int time = getValues(getActivity());
        if (time <= 0) {
            String sTime = "00:00:00";
            timerText.setText(sTime);
        } else {
            String sTime;
            sTime = String.format("%02d", splitToComponentTimes(BigDecimal.valueOf(time))[0]) + ":" + String.format("%02d", splitToComponentTimes(BigDecimal.valueOf(time))[1]) + ":" + String.format("%02d", splitToComponentTimes(BigDecimal.valueOf(time))[2]);
            timerText.setText(sTime);
        }
    }

    /**
     * Stores the int balance widened to long under "time", the type that getValues reads back.
     * commit writes synchronously before the timer text is redrawn.
     */
    public void saveValues(int time, Context context) {
        SharedPreferences pref = context.getSharedPreferences("MySharedPref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putLong("time", time);
        editor.commit();
    }

    /**
     * Reads the balance in seconds that saveValues writes as a long under "time" in
     * "MySharedPref", narrowed to int. When nothing has been saved yet, the default comes from
     * Utility.startBalance. This file is separate from "usedpref", which uses the same key for a
     * start timestamp.
     */
    public int getValues(Context context) {
        SharedPreferences pref = context.getSharedPreferences("MySharedPref", Context.MODE_APPEND);
        int time = (int) pref.getLong("time", Utility.startBalance);
        return time;
    }

    /**
     * Ignores the call unless the ad was started from videoAdDialog, which sets "addHr". The flag
     * is cleared before the balance grows.
     */
    public void giveReward() {
        if (str_check_ad.equals("addHr")) {
            Toast.makeText(getActivity(), "Time Added", Toast.LENGTH_SHORT).show();
            str_check_ad = "";
            upDateTime();
        }
    }

    /**
     * Outside a live session, this only stores the code and asks the user to tap connect. In a
     * live session, it stops the "m_ui" session and connects again with the new code. If the stop
     * fails, it reconnects with an empty country instead.
     */
    public void onRegionSelected(Region region) {
        e.b.g.d.f.e_2 r = region.getCountry();
        if (!region.isSelected()) {
            selectedCountry = r.a();
            preference.putString("selected_country", selectedCountry);
            Toast.makeText(getActivity(), "Click to Connect VPN", Toast.LENGTH_SHORT).show();
            updateUI();
            y7.n(new e.b.o.p.b_2<r2>() {
                @Override
                public void a(@NonNull r throwable) {
                }

                @Override
                public void b(@NonNull r2 s) {
                    if (s == r2.CONNECTED) {
                        showMessage("Reconnecting to VPN with " + selectedCountry);
                        y7.g().e().c("m_ui", new e.b.o.p.c_2() {
                            @Override
                            public void a(@NonNull r throwable) {
                                selectedCountry = "";
                                preference.putString("selected_country", selectedCountry);
                                connectToVpn();
                            }

                            @Override
                            public void complete() {
                                connectToVpn();
                            }
                        });
                    }
                }
            });
        }
    }

    @Override
    public void loginUser() {
        loginToVpn();
    }

    public void showConnectProgress() {
        Utility.showConnectProgress(getActivity());
    }

    public void hideConnectProgress() {
        Utility.hideConnectProgress();
    }

    /**
     * Passes this fragment to y7.a and y7.c. onStop passes it to y7.s and y7.q, so the callbacks
     * are wired only between these two lifecycle events.
     */
    @Override
    public void onStart() {
        super.onStart();
        y7.a(this);
        y7.c(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        y7.s(this);
        y7.q(this);
    }

    /**
     * Prefixes the text with "Error: " and shows it in a blocking alert instead of a toast.
     */
    public void complain(String message) {
        alert("Error: " + message);
    }

    /**
     * The OK button has a null listener, so pressing it only closes the alert.
     */
    public void alert(String message) {
        AlertDialog.Builder bld = new AlertDialog.Builder(getActivity());
        bld.setMessage(message);
        bld.setNeutralButton("OK", null);
        bld.create().show();
    }

    /**
     * Removes the polling chain so no redraw is posted after the fragment is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mUIHandler.removeCallbacks(mUIUpdateRunnable);
    }

    /**
     * Pairs with the registration in onResume, so the receiver is active only while the fragment
     * is resumed.
     */
    @Override
    public void onPause() {
        super.onPause();
        getActivity().unregisterReceiver(broadcastReceiver);
    }

    /**
     * "hh" is the 12-hour clock in the default time zone, so a moment at 13:05:09 formats as
     * "01:05:09" without AM or PM.
     */
    public String mil2hour(long values) {
        SimpleDateFormat sdf = new SimpleDateFormat("hh:mm:ss");
        String time = sdf.format(new Date(values));
        return time;
    }

    /**
     * Both buttons enable the connect and hour buttons again. The ad tap sets "addHr", passes
     * giveReward to e.o.a.c_2's l0 method and closes the dialog at once, without waiting for the
     * reward callback.
     */
    public void videoAdDialog() {
        Dialog customDialog = new Dialog(getActivity());
        customDialog.setContentView(R.layout.u0);
        customDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        customDialog.setCancelable(true);
        customDialog.setCanceledOnTouchOutside(true);
        customDialog.getWindow().getAttributes().windowAnimations = R.style.W3;

        RelativeLayout ad_video = customDialog.findViewById(R.id.ba);
        ImageView close_btn = customDialog.findViewById(R.id.B5);

        close_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                customDialog.dismiss();
                connect_vpn.setEnabled(true);
                Add_hour.setEnabled(true);
            }
        });

        ad_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                connect_vpn.setEnabled(true);
                Add_hour.setEnabled(true);
                str_check_ad = "addHr";
                e.o.a.c_2.G(getActivity()).l0(getActivity(), new e.o.a.c_2.l0() {
                    @Override
                    public void a() {
                        giveReward();
                    }
                });
                customDialog.dismiss();
            }
        });

        customDialog.show();
    }

    /**
     * Started from updateUI on the first CONNECTED report of each session. endTimer stops it on
     * IDLE.
     */
    public void startTimer() {
        getActivity().startService(new Intent(getContext(), E_Timer_Service.class));
    }

    /**
     * Stops the countdown service, wipes the "vpn_pref" file through the editor made in
     * onCreateView, hides the country label and blanks the stored country and flag.
     */
    public void endTimer() {
        getActivity().stopService(new Intent(getContext(), E_Timer_Service.class));
        mEditor.clear().commit();
        lblCountry.setVisibility(View.GONE);
        preference.putString("selected_country", "");
        preference.putString("selected_flag", "");
    }

    @Override
    public void onResume() {
        super.onResume();
        conn_loc = true;
        conn_loc1 = true;
        // Registered on every resume for E_Timer_Service.broadcastAction. RECEIVER_NOT_EXPORTED
        // keeps broadcasts from other apps out, so only this app can drive the countdown text and
        // the forced disconnect.
        ContextCompat.registerReceiver(getActivity(), broadcastReceiver, new IntentFilter(E_Timer_Service.broadcastAction), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String timer = intent.getStringExtra("time");
            Log.e("====", "onReceive: " + timer);
            // the timer service reports zero seconds left once the time is used up
            if (intent.getIntExtra("second", 0) == 0) {
                disconnectFromVnp();
            }

            // timerText is static and may not be set yet when a broadcast arrives. The catch drops
            // any failure while writing the text.
            if (timerText != null) {
                try {
                    timerText.setText("" + timer);
                } catch (Exception e) {

                }
            }
        }
    };

    /**
     * Shown whenever a button finds no network. With cancel and outside touch both disabled, Retry
     * is the only way to close it.
     */
    public void noInternetPopup() {
        Dialog customDialog = new Dialog(getActivity());
        customDialog.setContentView(R.layout.d2);
        customDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        customDialog.setCancelable(false);
        customDialog.setCanceledOnTouchOutside(false);
        customDialog.getWindow().getAttributes().windowAnimations = R.style.W3;

        TextView Retry = customDialog.findViewById(R.id.Q9);


        // Retry enables both buttons on every press. The dialog cannot be cancelled, so it closes
        // only once Utility.isNetworkAvailable(getActivity()) returns true, the same check the
        // buttons use.
        Retry.setOnClickListener(v -> {
            connect_vpn.setEnabled(true);
            Add_hour.setEnabled(true);
            if (Utility.isNetworkAvailable(getActivity())) {
                customDialog.dismiss();
            } else {
                Toast.makeText(getActivity(), "Check internet connection...", Toast.LENGTH_SHORT).show();
            }
        });
        customDialog.show();
    }

    private void ChangeBlockVisibility() {

    }


}
