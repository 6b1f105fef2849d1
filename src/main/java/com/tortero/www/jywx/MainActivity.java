/*
 * Runs the home screen: a three-column grid of bookshelf entries read from the database, plus a
 * settings button and a banner that is added once an ad loads. When the shelf is empty,
 * readBooksList seeds it from the bundled books.json, then installs a fresh adapter whose click
 * handler opens ReadActivity. onStart refreshes that adapter, a broadcast rebuilds it, and back
 * must be pressed twice within two seconds to leave.
 */
package com.tortero.www.jywx;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.PermissionChecker;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.tortero.www.adapter.IndexAdapter;
import com.tortero.www.base.BaseActivity;
import com.tortero.www.db.DbseeionHelper;
import com.tortero.www.jywx.Entity.BookShelf;
import com.tortero.www.jywx.util.AppUtils;
import com.tortero.www.jywx.util.AssetUtil;
import com.tortero.www.ui.activity.ReadActivity;
import com.tortero.www.ui.activity.SettingActivity;

import java.lang.reflect.Type;
import java.util.List;

public class MainActivity extends BaseActivity implements View.OnClickListener {


    private Button test_btn;
    private AdView mAdView;
    private ViewGroup container;
    /**
     * Both mContext and context point to this activity; the first is set in initView and the
     * second in initData.
     */
    private Context mContext;


    private RecyclerView index_Recycler;
    private WebView webView;
    private Context context;
    /**
     * Time of the last back press that showed the exit toast. It starts at 0, so the first press
     * only ever shows the toast.
     */
    private long mExitTime;

    private static final int REQUEST_PERMISSION = 5121;

    //广播清空
    private BroadcastReceiver clearCacheReceiver = new BroadcastReceiver() {
        // Any broadcast of the package's clear_cache action reruns readBooksList, which reseeds
        // from books.json if the shelf is now empty and replaces the adapter.
        @Override
        public void onReceive(Context context, Intent intent) {


            readBooksList();
        }
    };
    /**
     * Stays null until readBooksList has run; onStart checks it before refreshing.
     */
    private IndexAdapter indexAdapter = null;


    @Override
    protected int getContentViewId() {

        //状态栏字体设置适配
        try {
            // Uses dark status bar text where the device supports it; otherwise it sets a gray
            // status bar color instead.
            if (ImmersionBar.isSupportStatusBarDarkFont()) {
                ImmersionBar.with(this).keyboardEnable(true)
                        .statusBarDarkFont(true).navigationBarEnable(false)
                        .init();
            } else {
                ImmersionBar.with(this).statusBarColor(R.color.gray).keyboardEnable(true)
                        .navigationBarEnable(false).init();
            }

        }catch (Exception e){
            e.printStackTrace();
        }


        // Bar setup runs before the layout id is returned, so the title bar is padded in initView,
        // once the layout is set; any exception here is caught so a bar failure never stops the
        // screen from opening.
        return R.layout.activity_main;
    }

    @Override
    protected void initBundleData() {

    }

    @Override
    protected void initView() {
        mContext = this;

        // Pads the R.id.line view by the status bar height so the title area is not drawn under
        // the bar.
        ImmersionBar.setTitleBar(this,  findViewById(R.id.line));
        index_Recycler = $(R.id.index_recy);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        layoutManager.setOrientation(RecyclerView.VERTICAL);

        index_Recycler.setLayoutManager(layoutManager);


        $(R.id.setting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, SettingActivity.class);
                startActivity(intent);
            }
        }) ;


    }

    @Override
    public void onClick(View v) {


    }

    @Override
    protected void onStart() {
        super.onStart();
        // Re-reads the shelf each time the screen returns, so reading dates changed elsewhere
        // reorder the grid, newest first. The refresh is skipped until readBooksList has built the
        // adapter.
        if (index_Recycler != null && indexAdapter != null) {

            indexAdapter.setmList( DbseeionHelper.getsInstance().getBookShelfList());
        }

    }

    @Override
    protected void initData() {

        // The first call constructs the helper, which opens the database before the list is read.
        DbseeionHelper.getsInstance();

        context = this;

        readBooksList();//获取默认书籍


        loadGoogleBanner();

        IntentFilter cacheFilter = new IntentFilter();
        cacheFilter.addAction(getPackageName() + ".clear_cache");
        // The action is the package name plus .clear_cache, so only broadcasts carrying this app's
        // name match. onDestroy unregisters the receiver.
        registerReceiver(clearCacheReceiver, cacheFilter);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (clearCacheReceiver != null) {
            unregisterReceiver(clearCacheReceiver);
        }
    }


    /**
     * 检查权限是否已经被授予
     *
     * @param permission 权限
     */
    public static boolean selfPermissionGranted(Context context, String permission) {
        // For Android < Android M, self permissions are always granted.
        boolean result = true;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if( context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M){
                // targetSdkVersion >= Android M, we can
                // use Context#checkSelfPermission
                result = context.checkSelfPermission(permission)
                        == PackageManager.PERMISSION_GRANTED;
            }
            else {
                // targetSdkVersion < Android M, we have to use PermissionChecker
                result = PermissionChecker.checkSelfPermission(context, permission)
                        == PermissionChecker.PERMISSION_GRANTED;
            }
        }

        return result;
    }

    /**
     * 请求权限
     *
     * @param permissions 权限
     */
    private void requestPermission(String[] permissions) {
        ActivityCompat.requestPermissions(this, permissions, REQUEST_PERMISSION);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first event of a held key counts. Repeat events from holding back fall through
        // to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void exit() {
        // Worked case: a first press at 10000 ms with mExitTime 0 gives 10000 > 2000, so the toast
        // shows and mExitTime becomes 10000. A press at 11500 gives 1500, so the activity finishes
        // and System.exit(0) ends the process. A press at 12500 would instead show the toast
        // again.
        if ((System.currentTimeMillis() - mExitTime) > 2000) {
            Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
            mExitTime = System.currentTimeMillis();
        } else {
            finish();
            System.exit(0);
        }
    }

    private void loadGoogleBanner() {

        // The banner view is built in code and is only attached after an ad loads, so
        // R.id.container stays as laid out when loading fails.
        mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId("YOUR_AD_UNIT_ID");
        //Load an ad asynchronously.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Log.e("谷歌广告加载", "成功");
                try {
                    AppUtils.runOnUI(new Runnable() {
                        @Override
                        public void run() {
                            container = $(R.id.container);
                            // Clearing first means a repeated load callback re-adds the same
                            // AdView instead of failing because the view already has this parent.
                            container.removeAllViews();
                            container.addView(mAdView);

                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();


            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();

            }
        });


    }


    //加载bookId列表
    private void readBooksList() {

        DbseeionHelper dbseeionHelper = DbseeionHelper.getsInstance();
        List<BookShelf> bookShelfList = dbseeionHelper.getBookShelfList();

        // Seeds only an empty shelf. Once any row exists, books.json is not read again, so later
        // edits to the file do not reach stored rows.
        if (bookShelfList == null || bookShelfList.size() == 0) {
            String bookListjson = AssetUtil.getJson(this, "books.json");

            // TypeToken keeps the List<BookShelf> element type that erasure would lose, so Gson
            // builds BookShelf objects rather than maps.
            Type listtype = new TypeToken<List<BookShelf>>() {
            }.getType();
            //将json转化成对象
            List<BookShelf> bookList = new Gson().fromJson(bookListjson, listtype);


            for (int i = 0; i < bookList.size(); i++) {

                BookShelf bookShelf = bookList.get(i);

                // Each entry goes through the Bid upsert, so two entries with the same bid leave
                // one row holding the later entry's values.
                DbseeionHelper.getsInstance().addBookShelf(bookShelf);

            }

        }

        //加载原先数据库,如果没有就加载本地列表嘛


        indexAdapter = new IndexAdapter(mContext,dbseeionHelper.getBookShelfList());

        index_Recycler.setAdapter(indexAdapter);
        indexAdapter.setmItemListener(new IndexAdapter.ItemClickListener() {
            @Override
            public void clickItem(BookShelf bookShelf) {
                //进入阅读界面
                Intent intent = new Intent(MainActivity.this, ReadActivity.class);
                // ReadActivity receives the book's bid and the chapter id stored on its shelf row.
                intent.putExtra(ReadActivity.BOOKID,bookShelf.getBid());
                intent.putExtra(ReadActivity.CHAPTERID,bookShelf.getChapterid());
                startActivity(intent);

            }
        });
    }
}
