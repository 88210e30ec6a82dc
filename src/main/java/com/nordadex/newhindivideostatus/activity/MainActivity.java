/*
 * Runs the app's main screen: a side drawer, a four-page ViewPager of video lists, and a search
 * box whose results temporarily replace the pager. onCreate wires everything in order: ads, the
 * storage permission request and folder, the drawer adapter and toggle, the pager with its
 * page-change listener, and the two search triggers. The search box, searchResults and viewPager
 * share visibility state. Searching hides the pager and shows the results, while Back with text in
 * the box and any page change bring the pager back. Drawer rows map onto pager pages, except
 * Language, which opens CategoryActivity, and Exit.
 */
package com.nordadex.newhindivideostatus.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdView;
import com.nordadex.newhindivideostatus.R;

import app.timer.MainGridVideoTimer;
import app.timer.MainListVideoTimer;
import app.api.ApiClient;
import app.api.VideoService;
import app.model.VideoFeedResponse;
import app.ui.adapter.CheckableItemAdapter;
import app.ui.adapter.FavoriteToggleAdapter;
import app.ui.adapter.FragmentCacheAdapter;
import app.video.fragment.DownloadFragment;
import app.video.fragment.HomeFragment;
import app.video.fragment.LikedFragment;
import app.video.fragment.TrendingFragment;
import app.ads.AdManager;
import app.ads.BannerAdLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import nl.psdcompany.duonavigationdrawer.views.DuoDrawerLayout;
import nl.psdcompany.duonavigationdrawer.views.DuoMenuView;
import nl.psdcompany.duonavigationdrawer.widgets.DuoDrawerToggle;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends AppCompatActivity implements DuoMenuView.OnMenuClickListener {
    /**
     * Drawer row titles are read from the menuOptions array in onCreate; the index of each title
     * is the position that onOptionClicked switches on.
     */
    public ArrayList<String> menuTitles = new ArrayList<>();
    /**
     * Icons are added in onCreate in the same row order as the titles, and both lists are handed
     * to CheckableItemAdapter together.
     */
    public ArrayList<Drawable> menuIcons = new ArrayList<>();
    public BannerAdLoader bannerAd;
    public DuoDrawerLayout drawerLayout;
    public DuoMenuView menuView;
    public CheckableItemAdapter menuAdapter;
    public FragmentCacheAdapter pagerAdapter;
    public ViewPager viewPager;
    public TextView titleText;
    public RecyclerView searchResults;
    public EditText searchBox;
    public AdManager adManager;
    public ProgressDialog progressDialog;

    /**
     * With an empty search box, Back exits through DownloadFragment.exitApp; otherwise it only
     * leaves search mode and returns to the pager. Super is never called here.
     */
    @Override
    public void onBackPressed() {
        if (searchBox.getText().toString().equalsIgnoreCase("")) {
            DownloadFragment.exitApp();
        } else {
            // The box is cleared first, as clearing it runs the typing search, which shows the
            // results again.
            searchBox.setText("");
            searchResults.setVisibility(View.GONE);
            viewPager.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // FLAG_FULLSCREEN is set before the content view is attached.
        attributes.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(attributes);
        setContentView(R.layout.activity_main);
        drawerLayout = findViewById(R.id.drawer);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Show Ads...");
        AdView adView = findViewById(R.id.adView02);
        bannerAd = new BannerAdLoader();
        bannerAd.load(adView);
        searchResults = findViewById(R.id.recyclerview_search);
        // Search results use a one-column grid, so they lay out as a vertical list.
        searchResults.setLayoutManager(new GridLayoutManager(getApplicationContext(), 1));
        searchResults.setItemAnimator(new DefaultItemAnimator());
        titleText = findViewById(R.id.txt_action_title);
        searchBox = findViewById(R.id.etxt_search);

        // Initialize menu items and icons
        menuTitles = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.menuOptions)));
        menuIcons.add(getResources().getDrawable(R.drawable.ic_icon_home_white));
        menuIcons.add(getResources().getDrawable(R.drawable.ic_icon_language_white));
        menuIcons.add(getResources().getDrawable(R.drawable.ic_icon_trending_white));
        menuIcons.add(getResources().getDrawable(R.drawable.ic_icon_like_white));
        menuIcons.add(getResources().getDrawable(R.drawable.ic_icon_download_white));
        menuIcons.add(getResources().getDrawable(R.drawable.ic_icon_exit_white));

        // The drawer layout supplies the menu view, which is fetched here so that the adapter and
        // click listener can be attached below.
        menuView = (DuoMenuView) drawerLayout.getMenuView();

        // Permissions
        int permission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Request code 1 identifies this prompt. The request is asynchronous, so the folder
        // creation below runs without waiting for the user's answer.
        if (permission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }

        // The app's folder sits at the root of external storage under a fixed name; mkdirs does
        // nothing when the folder already exists.
        File rootFolder = new File(Environment.getExternalStorageDirectory(), "Hindi Video Status");
        rootFolder.mkdirs();
        if (!rootFolder.exists()) {
            rootFolder.mkdirs();
        }

        adManager = new AdManager(this);
        adManager.load();

        viewPager = findViewById(R.id.view_pager);

        // Clear the support action bar
        setSupportActionBar(null);

        menuAdapter = new CheckableItemAdapter(menuTitles, menuIcons);
        menuView.setOnMenuClickListener(this);
        menuView.setAdapter(menuAdapter);

        // The toggle is given no toolbar, only the drawer and the open and close description
        // strings.
        DuoDrawerToggle toggle = new DuoDrawerToggle(this, drawerLayout, null, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.setDrawerListener(toggle);
        // The slider drawable is set to 1 when the drawer is already open and 0 when it is closed,
        // so the indicator starts in the matching state.
        if (toggle.drawerLayout.isDrawerOpen()) {
            toggle.slider.setPosition(1.0F);
        } else {
            toggle.slider.setPosition(0.0F);
        }

        if (toggle.drawerIndicatorEnabled) {
            Drawable toolbarDrawable = toggle.slider;
            // The content description names the next action: the close string while the drawer is
            // open, and the open string while it is closed.
            int drawableId = toggle.drawerLayout.isDrawerOpen() ? toggle.closeDrawerContentDescRes : toggle.openDrawerContentDescRes;

            // The warning is logged only once because warnedForDisplayHomeAsUp is set after the
            // first time.
            if (!toggle.warnedForDisplayHomeAsUp && !toggle.activityImpl.isNavigationVisible()) {
                Log.w("DuoDrawerToggle", "DrawerToggle may not show up because NavigationIcon is not visible. You " +
                        "may need to call actionbar.setDisplayHomeAsUpEnabled(true);");
                toggle.warnedForDisplayHomeAsUp = true;
            }

            toggle.activityImpl.setActionBarUpIndicator(toolbarDrawable, drawableId);
        }

        // Row 0 (Home) is checked and its title used at start, matching page 0, which the pager
        // shows first.
        menuAdapter.selectItem(0, true);
        setTitle(menuTitles.get(0));

        pagerAdapter = new FragmentCacheAdapter(getSupportFragmentManager());
        // onPageSelected later reads the page fragments back from this adapter through
        // getCachedFragment.
        viewPager.setAdapter(pagerAdapter);

        RelativeLayout menuToggle = findViewById(R.id.lout_navigation);
        menuToggle.setOnClickListener(view -> {
            // Hides the keyboard before the drawer moves; the same row both opens and closes the
            // drawer.
            hideKeyboard();
            if (drawerLayout.isDrawerOpen()) {
                drawerLayout.closeDrawer();
            } else {
                drawerLayout.openDrawer();
            }
        });

        RelativeLayout menuItem = findViewById(R.id.lout_menu_item);
        menuItem.setOnClickListener(this::showOverflowMenu);

        ViewPager viewPager1 = viewPager;
        // Page-change listener.
        ViewPager.OnPageChangeListener listener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int position) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // setText fires the text watcher synchronously, which enqueues a search for the
                // empty string and switches to the results list.
                searchBox.setText("");
                hideKeyboard();
                // Because the cleared box has just brought up the results list, this check is
                // normally true and puts the pager back in front.
                if (searchResults.getVisibility() == View.VISIBLE) {
                    viewPager.setVisibility(View.VISIBLE);
                    searchResults.setVisibility(View.GONE);
                }

                // Page index to title: 0 Home, 1 Trending, 2 Favourite, 3 Download. Only Favourite
                // and Download reload their lists on each visit.
                if (position == 0) {
                    titleText.setText("Home");
                    HomeFragment currentFragment = (HomeFragment) pagerAdapter.getCachedFragment(0);
                    if (currentFragment == null) {
                        throw null;
                    }
                } else if (position == 1) {
                    titleText.setText("Trending");
                    TrendingFragment currentFragment = (TrendingFragment) pagerAdapter.getCachedFragment(1);
                    if (currentFragment == null) {
                        throw null;
                    }
                } else if (position == 2) {
                    titleText.setText("Favourite");
                    LikedFragment currentFragment = (LikedFragment) pagerAdapter.getCachedFragment(2);
                    currentFragment.reloadVideos();
                } else if (position == 3) {
                    titleText.setText("Download");
                    DownloadFragment currentFragment = (DownloadFragment) pagerAdapter.getCachedFragment(3);
                    currentFragment.reloadVideos();
                }
            }
        };
        viewPager1.addOnPageChangeListener(listener);

        // With four pages, a limit of three keeps every other page's fragment attached, so
        // switching pages does not recreate them.
        viewPager.setOffscreenPageLimit(3);

        Typeface typeface = Typeface.createFromAsset(getAssets(), "GothamBold.otf");
        titleText.setTypeface(typeface);
        searchBox.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            // Only the keyboard's search action is handled and returns true; other actions return
            // false, so the editor's default behaviour applies.
            @Override
            public boolean onEditorAction(TextView textView, int searchPressed, KeyEvent keyEvent) {
                boolean handled = false;
                if (searchPressed == EditorInfo.IME_ACTION_SEARCH && searchBox.getText().toString() != null) {
                    if (searchPressed == EditorInfo.IME_ACTION_SEARCH) {
                        // The request sends the token and App_Id string resources along with the
                        // current text of the box.
                        VideoService apiService = ApiClient.getRetrofit().create(VideoService.class);
                        Call<VideoFeedResponse> Searchcall = apiService.searchVideos(
                                getResources().getString(R.string.token),
                                searchBox.getText().toString(),
                                getResources().getString(R.string.App_Id));
                        Searchcall.enqueue(new ListHost() {
                            @Override
                            public void onResponse(Call<VideoFeedResponse> call, Response<VideoFeedResponse> response) {
                                // body() is null for a non-2xx response, which shows no results.
                                if (response.body() != null && response.body().success == 1) {
                                    FavoriteToggleAdapter adapter = new FavoriteToggleAdapter(getApplicationContext(),
                                            response.body().videos, position -> {
                                                progressDialog.show();
                                                new MainListVideoTimer(this, 1500, 1000, response, position).start();
                                            });
                                    searchResults.setAdapter(adapter);
                                }
                            }

                            @Override
                            public void onFailure(Call<VideoFeedResponse> call, Throwable t) {
                            }
                        });

                        // The results list is shown at once, before the response arrives, and
                        // keeps its previous adapter, if any, until the new one is set.
                        viewPager.setVisibility(View.GONE);
                        searchResults.setVisibility(View.VISIBLE);
                    }

                    hideKeyboard();
                    handled = true;
                }
                return handled;
            }
        });

        searchBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                // This search fires on each edit with the new text.
                if (text.toString() != null) {
                    VideoService apiService = ApiClient.getRetrofit().create(VideoService.class);
                    Call<VideoFeedResponse> Searchcall = apiService.searchVideos(
                            getResources().getString(R.string.token),
                            text.toString(),
                            getResources().getString(R.string.App_Id));
                    Searchcall.enqueue(new GridHost() {
                        @Override
                        public void onResponse(Call<VideoFeedResponse> call, Response<VideoFeedResponse> response) {
                            if (response.body() != null && response.body().success == 1) {
                                FavoriteToggleAdapter adapter = new FavoriteToggleAdapter(getApplicationContext(),
                                        response.body().videos, position -> {
                                            progressDialog.show();
                                            // Here this is the GridHost callback, so
                                            // MainGridVideoTimer receives a GridHost, which is
                                            // still a ListHost with an owner.
                                            new MainGridVideoTimer(this, 1500, 1000, response, position).start();
                                        });
                                searchResults.setAdapter(adapter);
                            }
                        }

                        @Override
                        public void onFailure(Call<VideoFeedResponse> call, Throwable t) {
                        }
                    });

                    viewPager.setVisibility(View.GONE);
                    searchResults.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    /**
     * Uses the focused view's window token; when no view has focus it does nothing.
     */
    public void hideKeyboard() {
        if (getCurrentFocus() != null) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * Click handler for the popup menu. It returns true for every item, including ids it does not
     * handle, so each click counts as consumed.
     */
    public boolean handleMenuItem(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.action_request_video:
                // Opens an email composer through a chooser, addressed to the feedback address
                // with a fixed subject and body.
                Intent intentService = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "feedback@mailhost.example", null));
                intentService.putExtra(Intent.EXTRA_SUBJECT, "Subject");
                intentService.putExtra(Intent.EXTRA_TEXT, "Body");
                startActivity(Intent.createChooser(intentService, "Send email..."));
                break;
            case R.id.action_rate:
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                } catch (ActivityNotFoundException unused2) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                }
                break;
            case R.id.action_more:
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio")));
                } catch (ActivityNotFoundException unused2) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio")));
                }
                break;
            case R.id.action_privacy:
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://policy-site.example/p/privacy-policy.html")));
                } catch (ActivityNotFoundException unused) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://policy-site.example/p/privacy-policy.html")));
                }
                break;
            case R.id.share_app:
                // Sharing writes the launcher foreground bitmap as a full-quality PNG into the
                // external cache, overwriting image.png each time. It attaches the image with a
                // text naming the app and its store page.
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher_foreground);
                java.io.File file = new java.io.File(getExternalCacheDir() + "/" + "image.png");
                java.io.FileOutputStream fout;
                try {
                    fout = new java.io.FileOutputStream(file);
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fout);
                    fout.flush();
                    fout.close();
                    String appPackageName = getPackageName();
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("image/*");
                    String appName = getString(R.string.app_name);
                    String shareBody = "Create Beautiful video  Status with this app  :-\n" + appName + " at: https://play.google.com/store/apps/details?id=" + appPackageName;
                    shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                    Uri uri;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // From API 23 the file is exposed through FileProvider with the package
                        // name as its authority, so a provider with that authority must be
                        // declared for getUriForFile to succeed. Older versions pass a plain file
                        // Uri.
                        uri = FileProvider.getUriForFile(this, getPackageName(), file);
                    } else {
                        uri = Uri.fromFile(file);
                    }
                    shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                    startActivity(Intent.createChooser(shareIntent, "Share App using"));
                } catch (Throwable e) {
                    // Any failure, from writing the file to resolving the Uri, is rethrown
                    // unchecked.
                    throw new RuntimeException(e);
                }
                break;
        }
        return true;
    }

    /**
     * Drawer rows follow menuOptions: Home, Language, Trending, Favourite, Download, Exit.
     */
    @Override
    public void onOptionClicked(int position, Object objectClicked) {
        // For example, tapping Favourite at row 3 checks row 3, sets its title and shows pager
        // page 2. Language (1) opens CategoryActivity, and Exit (5) calls
        // DownloadFragment.exitApp. The drawer closes in every case.
        menuAdapter.selectItem(position, true);
        setTitle(menuTitles.get(position));
        if (position == 1) {
            startActivity(new Intent(this, CategoryActivity.class));
        } else if (position == 5) {
            DownloadFragment.exitApp();
        } else {
            viewPager.setCurrentItem(position == 0 ? 0 : position - 1);
        }
        drawerLayout.closeDrawer();
    }

    /**
     * The search results callback of the keyboard's search action; its timers reach the activity
     * through owner.
     */
    public abstract class ListHost implements Callback<VideoFeedResponse> {
        /**
         * Each callback instance creates its own SearchOwner, so a timer given this callback can
         * reach the activity through owner.activity.
         */
        public final SearchOwner owner = new SearchOwner();
    }

    /**
     * The search results callback of typing.
     */
    public abstract class GridHost extends ListHost {
    }

    /**
     * Holds the enclosing MainActivity; as an inner class, it can only be created from an activity
     * instance.
     */
    public class SearchOwner {
        public final MainActivity activity = MainActivity.this;
    }

    /**
     * Inflates menu_item and sends each click to handleMenuItem.
     */
    public void showOverflowMenu(View view) {
        PopupMenu popupMenu = new PopupMenu(this, view);
        popupMenu.inflate(R.menu.menu_item);
        popupMenu.setOnMenuItemClickListener(MainActivity.this::handleMenuItem);
        popupMenu.show();
    }
}
