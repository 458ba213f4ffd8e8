/*
 * Main screen that keeps five tab fragments (home, favorites, history, share, chat) in one
 * container. They are added once under fixed tags and found again by those tags when the activity
 * is recreated. onBottomClick switches tabs by showing one fragment and hiding the other four. The
 * drawer's FAQ entry replaces the container and goes on the back stack as "FAQ". Every tab switch
 * and every return home pops that entry first. On start the screen asks the user to accept the
 * terms until they do, counts launches toward a rating prompt, sets up the toolbar and drawer, and
 * opens home. Voice settings move through PreferenceManager between the home text, the chat
 * fragment and chat playback.
 */
package cydavo.robovoice.com.robovoice;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

import mehdi.sakout.fancybuttons.FancyButton;

import cydavo.robovoice.com.data.model.Message;
import cydavo.robovoice.com.fragment.CustomMediaMessagesFragment;
import cydavo.robovoice.com.fragment.FavoritesFragment;
import cydavo.robovoice.com.fragment.HistoryFragment;
import cydavo.robovoice.com.fragment.ShareScreenFragment;
import cydavo.robovoice.com.fragment.SlideScreenFragment;
import cydavo.robovoice.com.utils.AppUtils;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    public Boolean isFullVersion = false;

    public String languageCode = "en";

    /**
     * Set in onCreate, either newly made or looked up by tag. Every tab method uses these, so they
     * must not be null when a tab is switched.
     */
    public MainActivityFragment homeFragment;
    public CustomMediaMessagesFragment customMediaMessagesFragment;

    public ShareScreenFragment shareFragment;

    public FavoritesFragment favoritesFragment;

    public HistoryFragment historyFragment;

    /**
     * The terms dialog. It is kept in a field so the Accept listener, created before the dialog
     * exists, can dismiss it.
     */
    AlertDialog dialog;

    public TextView titleFragment;
    public LinearLayout bottomNavigationView;

    /**
     * Each item here replaces the container's content with a new fragment instead of showing or
     * hiding the kept ones. Every item except home also pushes an unnamed back-stack entry.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener=new BottomNavigationView.OnNavigationItemSelectedListener()
    {

        @Override
        public boolean onNavigationItemSelected(MenuItem item)
        {
            switch (item.getItemId())
            {
                case R.id.navigation_home:
                    setActionBarTitle("ROBO VOICE");
                    getSupportFragmentManager().beginTransaction().replace(R.id.fragment, new MainActivityFragment(), "MAIN_FRAGMENT")
                            .commit();
                    break;

                case R.id.navigation_favorites:
                    setActionBarTitle("Favorites");
                    getSupportFragmentManager().beginTransaction().replace(R.id.fragment,
                            FavoritesFragment.newInstance(getResources().getString(R.string.faq_filename), getResources().getString(R.string.faq_title))).addToBackStack(null).commit();
                    break;
                case R.id.navigation_history:
                    setActionBarTitle("History");
                    getSupportFragmentManager().beginTransaction().replace(R.id.fragment,
                            HistoryFragment.newInstance(getResources().getString(R.string.faq_filename), getResources().getString(R.string.faq_title))).addToBackStack(null).commit();
                    break;

                case R.id.navigation_share:
                    setActionBarTitle("Share");
                    getSupportFragmentManager().beginTransaction().replace(R.id.fragment, ShareScreenFragment.newInstance()).addToBackStack(null)
                            .commit();
                    break;

                case R.id.navigation_talk:
                    customMediaMessagesFragment=CustomMediaMessagesFragment.newInstance();
                    // The saved spinner index (default 2) picks an entry of AppUtils.arrLanguages.
                    // An index outside the array would throw here.
                    customMediaMessagesFragment.languageCode = AppUtils.arrLanguages[preferenceManager.getIntPreference(KEY_valueSpinnerLanguage,2)].Language_code;
                    setActionBarTitle("Chat");
                    getSupportFragmentManager().beginTransaction().replace(R.id.fragment, customMediaMessagesFragment).addToBackStack(null).commit();
                    break;
            }
            return true;
        }
    };

    /**
     * The preference key under which acceptance of the terms is stored as true.
     */
    public static String ACCEPTED="ACCEPTED";
    PreferenceManager preferenceManager;

    PDFManager pdfManager;

    /**
     * Preference keys for the voice settings. The "save as talk" action reads them into the chat
     * fragment, and onButtonPlay writes them from a chat message.
     */
    private String KEY_int_effect_sound="int_effect_sound";
    private String KEY_valueTempoChange="valueTempoChange";
    private String KEY_valueRateChange="valueRateChange";
    private String KEY_valueSemiTones="valueSemiTones";
    private String KEY_valueSpinnerLanguage="valueSpinnerLanguage";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        pdfManager= PDFManager.instance(this);
        preferenceManager=PreferenceManager.getInstance(this);

        // On a first start all five fragments are created and added to the same container, so all
        // are visible until openHome hides all but home.
        if (savedInstanceState == null) {
            customMediaMessagesFragment=CustomMediaMessagesFragment.newInstance();
            homeFragment=new MainActivityFragment();
            shareFragment=ShareScreenFragment.newInstance();

            favoritesFragment=FavoritesFragment.newInstance(getResources().getString(R.string.faq_filename), getResources().getString(R.string.faq_title));
            historyFragment=HistoryFragment.newInstance(getResources().getString(R.string.faq_filename), getResources().getString(R.string.faq_title));

            // The tabs are shown and hidden, never popped, so they stay off the back stack.
            getSupportFragmentManager().beginTransaction().add(R.id.fragment, homeFragment, "MAIN_FRAGMENT").commit();
            getSupportFragmentManager().beginTransaction().add(R.id.fragment, favoritesFragment, "FAVORITES").commit();
            getSupportFragmentManager().beginTransaction().add(R.id.fragment, historyFragment, "HISTORY").commit();
            getSupportFragmentManager().beginTransaction().add(R.id.fragment, shareFragment, "SHARE").commit();
            getSupportFragmentManager().beginTransaction().add(R.id.fragment, customMediaMessagesFragment, "TALK").commit();
        } else {
            // Recreated, e.g. on rotation: the fragment manager has restored the tabs.
            FragmentManager fm = getSupportFragmentManager();
            // These tags must match the ones used in the add calls, or the fields stay null and
            // the next tab switch fails.
            homeFragment = (MainActivityFragment) fm.findFragmentByTag("MAIN_FRAGMENT");
            favoritesFragment = (FavoritesFragment) fm.findFragmentByTag("FAVORITES");
            historyFragment = (HistoryFragment) fm.findFragmentByTag("HISTORY");
            shareFragment = (ShareScreenFragment) fm.findFragmentByTag("SHARE");
            customMediaMessagesFragment = (CustomMediaMessagesFragment) fm.findFragmentByTag("TALK");
        }

        // Shows the terms dialog only while the accepted flag is not set.
        acceptTerms();

        // The launch counter drives the rating prompt. The value -100 (set after choosing to rate)
        // or two "noThanks" presses stop it for good. Otherwise each launch adds 1 until the count
        // is above 9, and then every launch shows the prompt. After the button that saves 1, the
        // count goes 1→10 over nine launches, and the tenth shows the prompt again. After the
        // button that saves -30, forty launches bring it to 10, and the next one prompts.
        int rateCount=preferenceManager.getIntPreference("rateCount");
        int noThanksCount=preferenceManager.getIntPreference("noThanks");
        if (!(rateCount==-100 || noThanksCount==2)) {
            if (rateCount>9) {
                showRateAlert();
            } else {
                rateCount= preferenceManager.getIntPreference("rateCount") + 1;
                preferenceManager.savePreference("rateCount",rateCount);
            }
        }

        Toolbar toolbar = findViewById(R.id.toolbar);
        // Must be found before setActionBarTitle, which writes into this view.
        titleFragment=findViewById(R.id.titleFragment);
        setSupportActionBar(toolbar);
        setActionBarTitle("ROBO VOICE");

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // Subclassed so the soft keyboard is hidden whenever the drawer opens. Otherwise it could
        // stay over the drawer.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close) {

            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);
            }

            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                View view = getCurrentFocus();
                if (view != null) {
                    InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
        };
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        bottomNavigationView=findViewById(R.id.bottomNavigationView);

        // Runs after the toolbar title view and the fragments are ready, because it hides and
        // shows the tab fragments.
        openHome();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // Kept so onResume can hide the purchase entry once ads have been removed.
        nav_purchase = navigationView.getMenu().findItem(R.id.nav_purchase);

        // The AppRater launch hook runs only when the starting intent carries STATUS=true.
        if (getIntent().getBooleanExtra("STATUS",false)) {
            AppRater.app_launched(this);
        }

    }

    public void openHome() {

        // onBottomClick reads the view's id, so home opens only if the layout has a view with the
        // navigation_home id.
        View v=findViewById(R.id.navigation_home);
        onBottomClick(v);

        // The click listener is set again on each openHome call, which replaces the previous one.
        findViewById(R.id.ytView).setOnClickListener(view -> {
            ProductsActivity.Companion.start(this);
        });
    }

    /**
     * Handles both the navigation ids and the btn_bottom ids, so two sets of buttons lead to the
     * same tab logic. The "save as talk" case leaves the current tab as it is.
     */
    public void onBottomClick(View v) {

        if (v!=null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
        // The FAQ replaced the tab fragments: popping it puts them back before they are shown/hidden.
        getSupportFragmentManager().popBackStack("FAQ", FragmentManager.POP_BACK_STACK_INCLUSIVE);

        switch (v.getId()) {
            case R.id.navigation_home:
            case R.id.btn_bottom_home:
                openHomeFragment();
                break;
            case R.id.navigation_favorites:
            case R.id.btn_bottom_favorites:
                setActionBarTitle("Favorites");
                getSupportFragmentManager().beginTransaction().show(favoritesFragment).commit();

                getSupportFragmentManager().beginTransaction().hide(homeFragment).commit();
                getSupportFragmentManager().beginTransaction().hide(historyFragment).commit();
                getSupportFragmentManager().beginTransaction().hide(shareFragment).commit();
                getSupportFragmentManager().beginTransaction().hide(customMediaMessagesFragment).commit();

                // The list is reloaded each time the tab is shown, so items added while it was
                // hidden appear.
                favoritesFragment.reloadItems();

                break;

            case R.id.navigation_share:
            case R.id.btn_bottom_share:
                setActionBarTitle("Share");
                getSupportFragmentManager().beginTransaction().show(shareFragment).commit();

                getSupportFragmentManager().beginTransaction().hide(homeFragment).commit();
                getSupportFragmentManager().beginTransaction().hide(favoritesFragment).commit();
                getSupportFragmentManager().beginTransaction().hide(historyFragment).commit();
                getSupportFragmentManager().beginTransaction().hide(customMediaMessagesFragment).commit();

                // Runs after the share tab is shown, so its permission handling starts each time
                // the user opens it.
                shareFragment.permissions();

                break;
            case R.id.navigation_talk:
            case R.id.btn_bottom_talk:
                setActionBarTitle("Chat");
                getSupportFragmentManager().beginTransaction().show(customMediaMessagesFragment).commit();
                customMediaMessagesFragment.setImageAttachment();

                getSupportFragmentManager().beginTransaction().hide(homeFragment).commit();
                getSupportFragmentManager().beginTransaction().hide(favoritesFragment).commit();
                getSupportFragmentManager().beginTransaction().hide(historyFragment).commit();
                getSupportFragmentManager().beginTransaction().hide(shareFragment).commit();
                break;
            case R.id.navigation_history:
            case R.id.btn_bottom_history:
                setActionBarTitle("History");
                getSupportFragmentManager().beginTransaction().show(historyFragment).commit();

                getSupportFragmentManager().beginTransaction().hide(homeFragment).commit();
                getSupportFragmentManager().beginTransaction().hide(favoritesFragment).commit();
                getSupportFragmentManager().beginTransaction().hide(shareFragment).commit();
                getSupportFragmentManager().beginTransaction().hide(customMediaMessagesFragment).commit();

                historyFragment.reloadItems();
                break;
            case R.id.navigation_save_as_talk:
            case R.id.btn_bottom_save_as_talk:

                // Copies the current language, the home text and the saved voice settings into the
                // chat fragment, then submits the text as a chat message. The defaults (8, 33, 27,
                // 33) apply only when no value is saved yet.
                customMediaMessagesFragment.languageCode = AppUtils.arrLanguages[preferenceManager.getIntPreference(KEY_valueSpinnerLanguage,2)].Language_code;
                String text=homeFragment.textSpeak.getText().toString();

                int iEffect=preferenceManager.getIntPreference(KEY_int_effect_sound,8);
                int valueSemiTones=preferenceManager.getIntPreference(KEY_valueSemiTones,33);
                int valueTempo=preferenceManager.getIntPreference(KEY_valueTempoChange,27);
                int valueRate=preferenceManager.getIntPreference(KEY_valueRateChange,33);

                customMediaMessagesFragment.iEffect=iEffect;
                customMediaMessagesFragment.valueSemiTones=valueSemiTones;
                customMediaMessagesFragment.valueRateChange=valueRate;
                customMediaMessagesFragment.valueTempoChange=valueTempo;

                customMediaMessagesFragment.onSubmit(text);
                Toast toast= Toast.makeText(this, getString(R.string.added_to_chat_list), Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();

                break;
        }
    }

    /**
     * Hides the four other tabs and then shows home.
     */
    private void openHomeFragment() {
        setActionBarTitle("ROBO VOICE");
        // Also reached from the options menu, without onBottomClick.
        getSupportFragmentManager().popBackStack("FAQ", FragmentManager.POP_BACK_STACK_INCLUSIVE);

        getSupportFragmentManager().beginTransaction().hide(favoritesFragment).commit();
        getSupportFragmentManager().beginTransaction().hide(historyFragment).commit();
        getSupportFragmentManager().beginTransaction().hide(shareFragment).commit();
        getSupportFragmentManager().beginTransaction().hide(customMediaMessagesFragment).commit();

        getSupportFragmentManager().beginTransaction().show(homeFragment).commit();
    }

    /**
     * Plays the chat from the second-to-last item. Nothing happens unless the chat fragment and
     * its player exist and the list has more than one item. With 5 items, indexCount becomes 3 and
     * item 3 is the message whose settings and text are used. Playback goes through the player's
     * messages with checkPlayAll set.
     */
    public void onButtonPlay(View view)
    {
        if(customMediaMessagesFragment!=null&&customMediaMessagesFragment.textVoidTalk!=null)
        {
            AppUtils.hideKeyboard(view,getBaseContext());
            customMediaMessagesFragment.textVoidTalk.messages = customMediaMessagesFragment.messagesAdapter.getItems();
            customMediaMessagesFragment.textVoidTalk.playbackSpeed = customMediaMessagesFragment.playbackSpeed;

            if (customMediaMessagesFragment.textVoidTalk.messages!=null
                    && customMediaMessagesFragment.textVoidTalk.messages.size()>1)
            {
                customMediaMessagesFragment.textVoidTalk.indexCount = customMediaMessagesFragment.textVoidTalk.messages.size() - 2;
                customMediaMessagesFragment.textVoidTalk.checkPlayAll = true;

                // The message's pitch, rate and tempo are saved under the shared keys before
                // playback starts, so they become the current voice settings.
                Message message = (Message) customMediaMessagesFragment.textVoidTalk.messages.get(customMediaMessagesFragment.textVoidTalk.messages.size() - 2).item;

                preferenceManager.savePreference(KEY_valueSemiTones, message.getValueSemiTones());
                preferenceManager.savePreference(KEY_valueRateChange, message.getValueRateChange());
                preferenceManager.savePreference(KEY_valueTempoChange, message.getValueTempoChange());

                customMediaMessagesFragment.textVoidTalk.strTextSpeak = ((Message) customMediaMessagesFragment.textVoidTalk.messages.get(customMediaMessagesFragment.textVoidTalk.messages.size() - 2)
                        .item).getText();

                customMediaMessagesFragment.textVoidTalk.playAudioText();
            }
        }
    }

    /**
     * The toolbar's own title is cleared, and the text goes into the custom title view instead.
     */
    public void setActionBarTitle(String value ) {
        getSupportActionBar().setTitle("");
        titleFragment.setText(value);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate has set nav_purchase. Returning from the purchase screen after
        // buying hides the entry at once.
        if(preferenceManager.getRemoveAds())
            nav_purchase.setVisible(false);
    }

    @Override
    protected void attachBaseContext(Context base) {
        // The locale-adjusted context is attached before any resource is loaded, so getString and
        // layouts use the chosen language.
        Context context = LocaleManager.setLocale(base);
        super.attachBaseContext(context);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * Each button saves a different counter value that onCreate checks on the next launch. Rating
     * saves -100 and opens the store, one button saves 1, and the neutral button saves -30 and
     * adds 1 to "noThanks". The store call is wrapped because no app may handle the market link.
     */
    private void showRateAlert() {
        AlertDialog.Builder adb = new AlertDialog.Builder(this);
        adb.setTitle(getString(R.string.rate_app));
        adb.setMessage(getString(R.string.rate_app_message));
        adb.setCancelable(true);
        adb.setNegativeButton(getString(R.string.rate_button1), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                preferenceManager.savePreference("rateCount",-100);
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                } catch (Exception e) {

                }

            }
        });

        adb.setPositiveButton(getString(R.string.rate_button2), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                preferenceManager.savePreference("rateCount", 1);
            }
        });
        adb.setNeutralButton(getString(R.string.rate_button3), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                preferenceManager.savePreference("rateCount",-30);

                int noThanksCount=preferenceManager.getIntPreference("noThanks")+1;
                preferenceManager.savePreference("noThanks",noThanksCount);
            }
        });

        AlertDialog dialog = adb.create();
        dialog.show();
    }

    private void acceptTerms() {
        // The dialog can't be cancelled, so it stays until Accept is tapped. The terms and privacy
        // links open their pages without closing it.
        if (!preferenceManager.getBooleanPreference(ACCEPTED)) {
            View view= getLayoutInflater().inflate(R.layout.activity_gdrp,null);

            TextView tvTerms=view.findViewById(R.id.tvTerms);
            TextView tvPrivacy=view.findViewById(R.id.tvPrivacy);
            FancyButton fbAccept=view.findViewById(R.id.btnAccept);

            tvTerms.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToolsKt.showTerms(MainActivity.this);
                }
            });

            tvPrivacy.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View view)
                {
                    ToolsKt.showPrivacy(MainActivity.this);
                }
            });

            fbAccept.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    accept();
                }
            });

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setView(view);
            dialog = builder.create();
            dialog.setCancelable(false);
            dialog.show();
        }
    }

    /**
     * Saves the flag that stops acceptTerms from showing the dialog on later launches.
     */
    public void accept() {
        preferenceManager.savePreference(ACCEPTED,true);
    }

    private MenuItem nav_purchase;

    @Override
    public boolean onNavigationItemSelected(MenuItem item)
    {

        int id = item.getItemId();

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // The drawer closes before any action, including the empty one for nav_spende.
        drawer.closeDrawers();
       if (id==R.id.nav_yt) {
            ProductsActivity.Companion.start(this);
        } else if (id==R.id.nav_spende) {

        } else if (id==R.id.nav_faq) {
            // The back-stack name "FAQ" is what onBottomClick, openHomeFragment and onBackPressed
            // rely on to remove this screen.
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment,
                    SlideScreenFragment.newInstance(getResources().getString(R.string.faq_filename),
                            getResources().getString(R.string.faq_title))).addToBackStack("FAQ").commit();
        } else if (id==R.id.nav_impressum) {
            Intent intent = new Intent(this, DisclaimerActivity.class);
            startActivity(intent);
        } else if (id==R.id.nav_share) {
            Intent intent = new Intent(this, ShareActivity.class);
            startActivity(intent);
        }  else if (id==R.id.nav_purchase) {
            Intent intent = new Intent(this, InAppPurchaseActivity.class);
            startActivity(intent);
        }  else if (id==R.id.nav_rate) {
            Uri uri = Uri.parse("market://details?id=" + getPackageName());
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            // The store is opened outside this task's history. If no app handles the market link,
            // the browser link is used instead.
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            try {
                startActivity(goToMarket);
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
            }
        } else if (id==R.id.nav_robo_online) {
            ToolsKt.openWebsite(this,R.string.robo_online_url);
        } else if (id==R.id.nav_find_my_car) {
            ToolsKt.openWebsite(this,R.string.find_mycar_url);
        }
        return true;
    }

    @Override
    public void onBackPressed() {

        FragmentManager fm = getSupportFragmentManager();
        // Back from the FAQ or from another tab goes home; from home it leaves the app.
        if (fm.getBackStackEntryCount() > 0 || homeFragment.isHidden()) {
            // With only the FAQ entry on the stack, the title is reset before openHome pops it.
            if (fm.getBackStackEntryCount() == 1) {
                setActionBarTitle("ROBO VOICE");
            }
            openHome();
        } else {
            super.onBackPressed();
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            startActivity(intent);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The action_home item switches straight to the home tab, and every other item is reported
        // as handled too.
        if (id==R.id.action_home) {
            openHomeFragment();

            return true;
        }

        return true;
    }

    /**
     * Maps a slider value linearly onto a range offset by 50. For example, 0 gives -50, 100 gives
     * 100 and 200 gives 250.
     */
    private float valueForSliderValue(float f)
    {
        return   (float)( (f*1.5)-50);

    }

}
