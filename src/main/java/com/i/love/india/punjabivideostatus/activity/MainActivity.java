/*
 * Runs the main screen: a four-page ViewPager (Home, Trending, Favourite, Download), a drawer
 * menu, a popup menu, a banner ad and a search box whose results replace the pager. When a page is
 * selected, its fragment is fetched from pagerAdapter.fragments by index and cast, so pages 0 to 3
 * must hold exactly the fragment types cast in the page listener. Search uses one API call in two
 * places: each text change enqueues a request and fills searchRecyclerView directly, while the
 * keyboard's search action passes the reply to VideoListCallback. The search text decides what
 * back does on page 0, and AppState.state picks both the home feed and the search scope.
 */
package com.i.love.india.punjabivideostatus.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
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
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.i.love.india.punjabivideostatus.R;
import app.events.MainActivityHandler;
import app.events.VideoListCallback;
import com.i.love.india.punjabivideostatus.adapter.MenuAdapter;
import com.i.love.india.punjabivideostatus.adapter.VideoPagerAdapter;
import com.i.love.india.punjabivideostatus.ads.CacheHelper;
import com.i.love.india.punjabivideostatus.api.ApiClient;
import com.i.love.india.punjabivideostatus.api.ApiService;
import app.update.dialog.AppState;
import app.video.adapter.VideoAdapter;
import app.video.ads.AdsHelper;
import app.video.model.VideoDataResponse;
import app.video.model.VideoResponse;
import app.video.favourites.DownloadFragment;
import app.video.favourites.FavouritesFragment;
import app.video.favourites.HomeFragment;
import app.video.favourites.HomeResponseCallback;
import app.video.favourites.HomeFallbackCallback;
import app.video.favourites.TrendingFragment;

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
    public DuoDrawerLayout drawerLayout;
    public ViewPager viewPager;
    public TextView titleText;
    public EditText searchEditText;
    public RecyclerView searchRecyclerView;
    public VideoPagerAdapter pagerAdapter;
    /**
     * Parallel to menuIcons: index i of both lists describes drawer row i, and onOptionClicked
     * acts on the same indices.
     */
    public ArrayList<String> menuTitles = new ArrayList<>();
    /**
     * Filled in onCreate in drawer order: home, language, trending, like, download, exit.
     */
    public ArrayList<Drawable> menuIcons = new ArrayList<>();
    public DuoMenuView menuView;
    public MenuAdapter menuAdapter;
    public CacheHelper cacheHelper;
    public ProgressDialog progressDialog;
    public AdsHelper adRequester;

    @Override
    public void onBackPressed() {
        // On page 0, back first clears a search and shows the pager again; with no search it opens
        // CategoryActivity and finishes this one. On any other page, back only returns to page 0.
        int current = viewPager.getCurrentItem();
        if (current == 0 && searchEditText.getText().toString().equalsIgnoreCase("")) {
            startActivity(new Intent(getApplicationContext(), CategoryActivity.class));
            finish();
        }
        if (current != 0) {
            viewPager.setCurrentItem(0);
        } else if (!searchEditText.getText().toString().equalsIgnoreCase("")) {
            // Cleared first, because the text watcher shows the search list on every change.
            searchEditText.setText("");
            searchRecyclerView.setVisibility(View.GONE);
            viewPager.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_main);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait Show Ads.....");
        drawerLayout = findViewById(R.id.drawer);
        searchRecyclerView = findViewById(R.id.recyclerview_search);
        // One span per row, so the search results form a single column.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 1);
        adRequester = new AdsHelper(this);
        cacheHelper = new CacheHelper();
        // The banner is loaded once per creation with a default request.
        AdView mAdView = findViewById(R.id.adView02);
        mAdView.setVisibility(View.VISIBLE);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


        searchRecyclerView.setLayoutManager(gridLayoutManager);
        searchRecyclerView.setItemAnimator(new DefaultItemAnimator());

        titleText = findViewById(R.id.txt_action_title);
        Typeface typeface = Typeface.createFromAsset(getAssets(), "Montserrat-SemiBold.ttf");
        titleText.setTypeface(typeface);
        searchEditText = findViewById(R.id.etxt_search);
        // Replaces the empty list with the resource titles; their order must line up with the
        // icons added below and with the row numbers in onOptionClicked.
        menuTitles = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.menuOptions)));
        menuIcons.add(getResources().getDrawable(R.drawable.ic_icon_home_white));
        menuIcons.add(getResources().getDrawable(R.drawable.ic_icon_language_white));
        menuIcons.add(getResources().getDrawable(R.drawable.ic_icon_trending_white));
        menuIcons.add(getResources().getDrawable(R.drawable.ic_icon_like_white));
        menuIcons.add(getResources().getDrawable(R.drawable.ic_icon_download_white));
        menuIcons.add(getResources().getDrawable(R.drawable.ic_icon_exit_white));
        menuView = (DuoMenuView) drawerLayout.getMenuView();


        // The runtime request is only needed from API 23. It is asynchronous and this method does
        // not wait for the answer, so the folder below is attempted in the same pass.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if ((checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            }
        }

        // mkdirs returns false without throwing when the folder exists or cannot be made, so
        // neither call can stop onCreate.
        File folder = new File(Environment.getExternalStorageDirectory(),
                "Malayalami Video Status");
        folder.mkdirs();

        if (!folder.exists()) {
            folder.mkdirs();
        }

        viewPager = findViewById(R.id.view_pager);
        // No toolbar is attached; the visible title is titleText, which the page listener sets.
        setSupportActionBar(null);
        menuAdapter = new MenuAdapter(menuTitles, menuIcons);
        menuView.setOnMenuClickListener(this);
        menuView.setAdapter(menuAdapter);
        // Passing null attaches no toolbar; syncState aligns the toggle with the drawer's current
        // open or closed state.
        DuoDrawerToggle drawerToggle = new DuoDrawerToggle(
                this, drawerLayout, null, R.string.navigation_drawer_open, R.string.navigation_drawer_close
        );
        drawerLayout.setDrawerListener(drawerToggle);
        drawerToggle.syncState();

        // Marks the Home row to match the pager, which opens on page 0; setTitle does not touch
        // titleText.
        menuAdapter.select(0, true);
        setTitle(menuTitles.get(0));
        pagerAdapter = new VideoPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        RelativeLayout loutNavigation = findViewById(R.id.lout_navigation);
        // The navigation area acts as a toggle, closing an open drawer and opening a closed one.
        loutNavigation.setOnClickListener(view -> {
            if (drawerLayout.isDrawerOpen()) {
                drawerLayout.closeDrawer();
            } else
                drawerLayout.openDrawer();
        });


        RelativeLayout loutMenuItem = findViewById(R.id.lout_menu_item);
        loutMenuItem.setOnClickListener(view -> showPopupMenu(view));


        ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Home re-finds its progress bar and list from the fragment's stored view and
                // installs a fresh layout manager before the request, so the callback has views to
                // fill.
                if (position == 0) {
                    titleText.setText("Home");
                    HomeFragment homeFragment = (HomeFragment) pagerAdapter.fragments.get(position);
                    homeFragment.progressBar = homeFragment.view.findViewById(R.id.progrss_home);
                    homeFragment.recyclerView = homeFragment.view.findViewById(R.id.recyclerview_home);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(homeFragment.context);
                    homeFragment.recyclerView.setLayoutManager(layoutManager);
                    homeFragment.recyclerView.setItemAnimator(new DefaultItemAnimator());
                    ApiService apiService = ApiClient.getInstance().create(ApiService.class);
                    // A state of "0" (in any case) loads the unfiltered feed through
                    // HomeResponseCallback; any other value is sent as the category, e.g. "7"
                    // gives getVideosByCategory(token, "7", App_Id) answered by
                    // HomeFallbackCallback.
                    if (AppState.state.equalsIgnoreCase("0")) {
                        Call<VideoResponse> homeFeedCall = apiService.getVideos(homeFragment.getString(R.string.token),
                                homeFragment.getString(R.string.App_Id));
                        homeFeedCall.enqueue(new HomeResponseCallback(homeFragment));
                    } else {
                        Call<VideoResponse> homeFeedCall = apiService.getVideosByCategory(homeFragment.getString(R.string.token), AppState.state,
                                homeFragment.getString(R.string.App_Id));
                        homeFeedCall.enqueue(new HomeFallbackCallback(homeFragment));
                    }
                } else if (position == 1) {
                    // The other pages refresh through each fragment's own reload method.
                    titleText.setText("Trending");
                    TrendingFragment trendingFragment = (TrendingFragment) pagerAdapter.fragments.get(position);
                    trendingFragment.reloadVideos();
                } else if (position == 2) {
                    titleText.setText("Favourite");
                    FavouritesFragment favouritesFragment = (FavouritesFragment) pagerAdapter.fragments.get(position);
                    favouritesFragment.reloadFavourites();
                } else if (position == 3) {
                    titleText.setText("Download");
                    DownloadFragment downloadFragment = (DownloadFragment) pagerAdapter.fragments.get(position);
                    downloadFragment.reloadDownloads();
                }
            }

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageScrollStateChanged(int position) {

            }
        };
        viewPager.addOnPageChangeListener(pageChangeListener);
        // With four pages, a limit of 3 keeps every fragment attached even from the far end (page
        // 3 to page 0 is three steps), so the listener can reach any page's views.
        viewPager.setOffscreenPageLimit(3);
        // Replaces the Montserrat typeface set above, so the title ends up in GothamBold.
        Typeface typeface2 = Typeface.createFromAsset(getAssets(), "GothamBold.otf");
        titleText.setTypeface(typeface2);
        searchEditText.setOnEditorActionListener(this::onSearchEditorAction);
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every change, including the clearing done in onBackPressed. Each
                // keystroke enqueues its own request and replies may arrive in any order, so the
                // list shows whichever reply arrives last.
                if (s.toString() != null) {
                    ApiService apiService = ApiClient.getInstance().create(ApiService.class);
                    Call<VideoDataResponse> searchVideosCall = apiService.searchVideos(getResources().getString(R.string.token), searchEditText.getText().toString(),
                            getResources().getString(R.string.App_Id), AppState.state);
                    searchVideosCall.enqueue(new Callback<VideoDataResponse>() {
                        @Override
                        public void onResponse(Call<VideoDataResponse> call, Response<VideoDataResponse> response) {
                            // Only a body with success == 1 replaces the adapter; a null body, any
                            // other success value or a failure (onFailure is empty) leaves the
                            // previous list on screen.
                            if (response.body() != null) {
                                if (response.body().success == 1) {
                                    VideoAdapter videoListAdapter = new VideoAdapter(getApplicationContext(),
                                            response.body().videoData, position -> {
                                        Intent intent = new Intent(getApplicationContext(), VideoViewActivity.class);
                                        intent.putExtra("VideoID", String.valueOf(response.body().videoData.get(position).videoId));
                                        intent.putExtra("VideoPath", String.valueOf(response.body().videoData.get(position).videoPath));
                                        intent.putExtra("ImagePath", String.valueOf(response.body().videoData.get(position).imagePath));
                                        intent.putExtra("VideoTitle", String.valueOf(response.body().videoData.get(position).videoTitle));
                                        intent.putExtra("VideoTag", String.valueOf(response.body().videoData.get(position).videoTag));
                                        intent.putExtra("VideoView", String.valueOf(response.body().videoData.get(position).viewCount));
                                        intent.putExtra("VideoDownload", String.valueOf(response.body().videoData.get(position).downloadCount));
                                        intent.putExtra("Videoliked", String.valueOf(response.body().videoData.get(position).likeCount));
                                        startActivity(intent);
                                    });
                                    searchRecyclerView.setAdapter(videoListAdapter);
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<VideoDataResponse> call, Throwable t) {

                        }
                    });
                    // The pager is hidden and the list shown at once, before any reply arrives.
                    viewPager.setVisibility(View.GONE);
                    searchRecyclerView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * A drawer row marks itself, closes the drawer and acts on menuOptions: Home, Language,
     * Trending, Favourite, Download, Exit.
     */
    @Override
    public void onOptionClicked(int position, Object objectClicked) {
        menuAdapter.select(position, true);
        drawerLayout.closeDrawer();
        if (position == 1) {
            startActivity(new Intent(getApplicationContext(), CategoryActivity.class));
            finish();
        } else if (position == 5) {
            // Exit only finishes this activity.
            finish();
        } else {
            // Home, Trending, Favourite and Download are pages 0 to 3.
            viewPager.setCurrentItem(position == 0 ? 0 : position - 1);
        }
    }

    /**
     * The popup is anchored to the tapped view, and its item clicks go to a MainActivityHandler
     * holding this activity.
     */
    public void showPopupMenu(View view) {
        PopupMenu popupMenu = new PopupMenu(this, view);
        popupMenu.getMenuInflater().inflate(R.menu.menu_item, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new MainActivityHandler(this));
        popupMenu.show();
    }

    /**
     * Acts only on the keyboard's search action and returns true to mark it consumed; any other
     * action returns false so the editor handles it as usual. The reply is passed to
     * VideoListCallback, built with this activity.
     */
    public boolean onSearchEditorAction(TextView textView, int actionId, KeyEvent event) {
        boolean handled = false;
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            ApiService apiService = ApiClient.getInstance().create(ApiService.class);
            Call<VideoDataResponse> searchVideosCall = apiService.searchVideos(getResources().getString(R.string.token), searchEditText.getText().toString(),
                    getResources().getString(R.string.App_Id), AppState.state);
            searchVideosCall.enqueue(new VideoListCallback(this));
            viewPager.setVisibility(View.GONE);
            searchRecyclerView.setVisibility(View.VISIBLE);
            handled = true;
            // getCurrentFocus can be null, and without a focused view there is no window token for
            // hiding the keyboard.
            if (getCurrentFocus() != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            }
        }
        return handled;
    }
}
