/*
 * Runs the book reader screen. It takes a book id from the launching intent, loads that book's
 * record from the local database and hands it to the PageView's PageLoader, which splits chapters
 * into pages and draws them. initView builds the views, dialogs and loader, and initData uses
 * those fields to wire the loader and touch callbacks, so it has to run afterwards. initData then
 * loads the chapter list, either from the database or by copying a bundled zip out of assets,
 * unzipping it and parsing its JSON. Lifecycle methods keep the wake lock, the brightness
 * observer, the battery and time receiver, and position saving in step with whether the screen is
 * visible.
 */
package com.tortero.www.ui.activity;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.database.ContentObserver;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.tortero.www.adapter.CategoryAdapter;
import com.tortero.www.adapter.ShuQianAdapter;
import com.tortero.www.base.BaseActivity;
import com.tortero.www.db.BookMark;
import com.tortero.www.db.DbseeionHelper;
import com.tortero.www.jywx.Entity.BookShelf;
import com.tortero.www.jywx.Entity.ChapterEntity;
import com.tortero.www.jywx.R;
import com.tortero.www.jywx.Zip.IZipCallback;
import com.tortero.www.jywx.Zip.ZipManager;
import com.tortero.www.jywx.util.AppUtils;
import com.tortero.www.jywx.util.BrightnessUtils;
import com.tortero.www.jywx.util.Constant;
import com.tortero.www.jywx.util.FileUtils;
import com.tortero.www.jywx.util.ReadSettingManager;
import com.tortero.www.jywx.util.StringUtils;
import com.tortero.www.jywx.util.SystemBarUtils;
import com.tortero.www.jywx.util.Tools;
import com.tortero.www.jywx.widght.CustomGridLayoutManager;
import com.tortero.www.jywx.widght.page.PageLoader;
import com.tortero.www.jywx.widght.page.PageMode;
import com.tortero.www.jywx.widght.page.PageStyle;
import com.tortero.www.jywx.widght.page.PageView;
import com.tortero.www.ui.dialog.AutoReadSettingDialog;
import com.tortero.www.ui.dialog.ReadSettingDialog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ReadActivity extends BaseActivity {

    /**
     * Intent extra keys. The book id is parsed with Integer.valueOf later, so callers must pass a
     * decimal string under BOOKID.
     */
    public static final String BOOKID = "bookId";
    public static final String CHAPTERID = "chapterId";
    private static final String TAG = "ReadActivity";
    private static final int WHAT_CATEGORY = 1;
    private static final int WHAT_CHAPTER = 2;
    static final int MSG_ORDER_NEXTCHAPTER = 0x142;

    private ShuQianAdapter shuQianAdapter;

    private PageLoader mPageLoader;
    private ReadSettingDialog mSettingDialog;
    private AutoReadSettingDialog mAutoReadSettingDialog;
    private PowerManager.WakeLock mWakeLock;

    private BookShelf bookShelf;

    /**
     * The book id from the intent. It is the database key, the name of the bundled asset zip (id +
     * ".zip") and the name of the folder it unpacks into.
     */
    private String mBid = "";
    private String mCid = "";
    /**
     * Local copy of the night-mode setting. It is reloaded from ReadSettingManager in initView,
     * closeNight and changebg, and it is flipped by the night button, which also writes it back.
     */
    private boolean isNightMode = false;

    private CategoryAdapter mCategoryAdapter;

    /**
     * Static, so other classes can read it through isReverselayout. When true, initCategoryAdapter
     * stacks the chapter list from the end and reverses it.
     */
    private static boolean reverselayout;

    private boolean isFullScreen = true;

    private TextView mTvCategory;//目录
    private DrawerLayout mDlSlide;

    private TextView mAutoRead;//自动阅读
    private TextView mTvNightMode;//夜间模式
    private TextView mTvSetting;//设置

    private Animation mTopInAnim;
    private Animation mTopOutAnim;
    private Animation mBottomInAnim;
    private Animation mBottomOutAnim;

    PageView mPvPage;
    private TextView mTvPageTip;
    private RecyclerView mLvCategory;
    private TextView bookname;//书名
    private TextView title;
    private LinearLayout mulu_liner;
    private AppBarLayout mAblTopMenu;
    private LinearLayout mLlBottomMenu;
    private TextView mTvPreChapter;//上一章
    private SeekBar mSbChapterProgress;//进度调整条
    private TextView mTvNextChapter;//下一章
    private LinearLayout ll_shuqian_empty;
    private CustomGridLayoutManager customGridLayoutManager;
    private FrameLayout bannerView;
    private AdView mAdView;
    private ImageView reader_top_menu_language_img;

    BroadcastReceiver bgReceiver;
    private boolean bgReceiverIsRegister = false;

    /**
     * The three settings URIs watched by mBrightObserver. The third is a raw key name rather than
     * a Settings.System constant, so on devices without it no change ever matches that branch.
     */
    private final Uri BRIGHTNESS_MODE_URI =
            Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS_MODE);
    private final Uri BRIGHTNESS_URI =
            Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS);
    private final Uri BRIGHTNESS_ADJ_URI =
            Settings.System.getUriFor("screen_auto_brightness_adj");

    /**
     * Built with new Handler() in a field initializer, so callbacks run on the thread that
     * constructs the activity, which is the main thread.
     */
    private ContentObserver mBrightObserver = new ContentObserver(new Handler()) {

        @Override
        public void onChange(boolean selfChange) {
            // The legacy single-argument callback forwards a null uri. A null uri matches none of
            // the three URI checks and only reaches the final logging branch.
            onChange(selfChange, null);
        }

        @Override
        public void onChange(boolean selfChange, Uri uri) {
            super.onChange(selfChange);

            // Changes this app made itself are ignored. Otherwise the observer acts only when the
            // settings dialog says brightness follows the system, so a fixed reading brightness is
            // left alone.
            if (selfChange) return;
            if (!mSettingDialog.isBrightFollowSystem()) return;

            // Example: the user drags the system slider while in manual mode. BRIGHTNESS_URI fires
            // and the current system value is copied to the window. In auto mode, only the
            // adjustment key resets the window to the default brightness.
            if (BRIGHTNESS_MODE_URI.equals(uri)) {
                Log.d(TAG, "亮度模式改变");
            } else if (BRIGHTNESS_URI.equals(uri) && !BrightnessUtils.isAutoBrightness(ReadActivity.this)) {
                Log.d(TAG, "亮度模式为手动模式 值改变");
                int currentBrightness = BrightnessUtils.getScreenBrightness(ReadActivity.this);
                BrightnessUtils.setBrightness(ReadActivity.this, currentBrightness);
            } else if (BRIGHTNESS_ADJ_URI.equals(uri)
                    && BrightnessUtils.isAutoBrightness(ReadActivity.this)) {
                Log.d(TAG, "亮度模式为自动模式 值改变");
                BrightnessUtils.setDefaultBrightness(ReadActivity.this);
            } else {
                Log.d(TAG, "亮度调整 其他");
            }
        }
    };

    /**
     * Tracks whether mBrightObserver is registered, so registration in onStart and removal in
     * onStop are never doubled up.
     */
    private boolean isRegistered = false;
    /**
     * True between onResume and onPause. Battery and time updates reach the loader only while this
     * is true.
     */
    private boolean isFront = false;

    /**
     * Registered in initView and removed in onDestroy. Battery level defaults to 0 when the extra
     * is missing. ACTION_TIME_TICK arrives once a minute and refreshes the clock drawn on the
     * page.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Intent.ACTION_BATTERY_CHANGED)) {
                Log.e("asdjidasj", "adsjidasjiads");
                int level = intent.getIntExtra("level", 0);
                if (isFront) {
                    mPageLoader.updateBattery(level);
                }
            } else if (intent.getAction().equals(Intent.ACTION_TIME_TICK)) {
                Log.e("asdjidasj分钟", "adsjidasjiads");
                if (isFront) {
                    mPageLoader.updateTime();
                }
            }
        }
    };
    /**
     * Handed to CategoryAdapter when the adapter is built and starts empty. Chapters reach the
     * adapter later through onCategoryFinish. The local list of the same name in startImport is a
     * separate variable.
     */
    private List<ChapterEntity> chapterEntities = new ArrayList<>();

    @Override
    protected int getContentViewId() {
        return R.layout.read_activity;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void initBundleData() {

    }

    /**
     * While true, page touches are not consumed and center taps do not open the menu.
     */
    private boolean speechIsIniting = false;

    private PageMode speechPageModelTemp = ReadSettingManager.getInstance().getPageMode();

    @Override
    protected void initData() {
        mBid = getIntent().getStringExtra(BOOKID);
        mCid = getIntent().getStringExtra(CHAPTERID);
        ll_shuqian_empty = $(R.id.ll_shuqian_empty);
        // Publishes the newest instance through the static readActivity field so other classes can
        // reach it.
        readActivity = this;
        // Portrait is forced only below Android O (API 26). On newer versions the manifest or the
        // system decides.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        mSbChapterProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (mLlBottomMenu.getVisibility() == View.VISIBLE) {
                    // The tip is 1-based over the page count. The max is count - 1, so progress 4
                    // with max 9 shows "5/10". It appears only while the bottom menu is open.
                    mTvPageTip.setText((progress + 1) + "/" + (mSbChapterProgress.getMax() + 1));
                    mTvPageTip.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (mPageLoader != null) {
                    // The jump happens only when the thumb is released, and only if the page
                    // actually changed, so dragging does not redraw every page it passes.
                    int pagePos = mSbChapterProgress.getProgress();
                    if (pagePos != mPageLoader.getPagePos()) {
                        mPageLoader.skipToPage(pagePos);
                    }
                    mTvPageTip.setVisibility(View.GONE);
                }
            }
        });

        mDlSlide = $(R.id.read_dl_slide);
        mDlSlide.setFocusableInTouchMode(true);
        // The loader reports chapter, page and category events through these callbacks. Exceptions
        // in them are caught and logged so a view that is not ready cannot crash the reader.
        mPageLoader.setOnPageChangeListener(new PageLoader.OnPageChangeListener() {
            @Override
            public void onChapterChange(int pos) {
                try {
                    Log.e("章节切换", "章节切换");

                    mCategoryAdapter.setChapter(pos);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void requestChapters(List<ChapterEntity> requestChapters) {
                //这里是控制显示加载提示
                mTvPageTip.setVisibility(View.GONE);
            }

            @Override
            public void onCategoryFinish(List<ChapterEntity> chapters) {
                try {
                    if (mCategoryAdapter != null) {
                        mCategoryAdapter.refreshItems(chapters);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPageCountChange(int count) {
                try {
                    // The seek bar covers pages 0..count-1. A count of 0 or 1 gives a max of 0.
                    // The bar is reset to the first page because a new count means a new chapter
                    // was laid out.
                    mSbChapterProgress.setMax(Math.max(0, count - 1));
                    mSbChapterProgress.setProgress(0);
                    //处理无法显示的Chapter
                    if (mPageLoader.getPageStatus() == PageLoader.STATUS_LOADING
                            || mPageLoader.getPageStatus() == PageLoader.STATUS_ERROR) {
                        mSbChapterProgress.setEnabled(false);
                    } else {
                        mSbChapterProgress.setEnabled(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPageChange(int pos) {
                // Posted to the bar's queue so the update runs on the UI thread. setProgress also
                // fires onProgressChanged, which refreshes the tip when the menu is open.
                mSbChapterProgress.post(new Runnable() {
                    @Override
                    public void run() {
                        mSbChapterProgress.setProgress(pos);
                    }
                });
            }

            @Override
            public void needbuy() {

            }

            @Override
            public void allbuy() {

            }

            @Override
            public void guanggao() {

            }

            @Override
            public void goFinal() {

            }

            @Override
            public void moreSet() {

            }

            @Override
            public void closeNight() {
                // Rereads the stored mode, then sets the button to offer the opposite one. In
                // night mode it shows the morning text with the sun icon, otherwise the night text
                // and icon.
                isNightMode = ReadSettingManager.getInstance().isNightMode();
                try {
                    if (isNightMode) {
                        mTvNightMode.setText(StringUtils.getString(R.string.nb_mode_morning));
                        Drawable drawable = ContextCompat.getDrawable(ReadActivity.this, R.drawable.sun);
                        mTvNightMode.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                    } else {
                        mTvNightMode.setText(StringUtils.getString(R.string.nb_mode_night));
                        Drawable drawable = ContextCompat.getDrawable(ReadActivity.this, R.drawable.night);
                        mTvNightMode.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        mPvPage.setTouchListener(new PageView.TouchListener() {

            @Override
            public void pauseSpeechRead() {


            }

            @Override
            public void pauseAutoRead() {
                // Shows the auto-read dialog. Its dismiss listener in initSettringDialog restarts
                // auto reading with the chosen speed.
                mAutoReadSettingDialog.show();
            }

            @Override
            public void visibityAdView() {

            }

            @Override
            public void invisibityAdView() {

            }

            @Override
            public void cancel() {

            }

            @Override
            public boolean onTouch() {
                // Returns false when hideReadMenu has just closed the menu, so a tap that
                // dismisses the menu yields false. Otherwise it returns true.
                if (speechIsIniting) {
                    return false;
                } else {
                    return !hideReadMenu();
                }

            }

            @Override
            public void center() {
                // A center tap opens the menu when it is closed and closes it when it is open.
                if (speechIsIniting) {
                    return;
                } else {
                    toggleMenu(true);
                }
            }

            @Override
            public void prePage() {
            }

            @Override
            public void nextPage() {
            }

            @Override
            public void finish1(int code, String msg) {
            }

            @Override
            public void finish(int code, String message) {
            }
        });
        // Listens for the app-defined "changeback" broadcast action and recolors the chapter
        // drawer to match the current page style.
        bgReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                changebg();
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("changeback");
        registerReceiver(bgReceiver, intentFilter);
        bgReceiverIsRegister = true;
        // Chapter loading starts only after every listener above is attached, so the loader's
        // first callbacks have somewhere to go.
        startImport(mBid);
        loadGoogleBanner();
        changeLanguageIcon();

    }

    @Override
    protected void onRestart() {
        super.onRestart();

        // 重新赋值
        try {
            // Marks the loader as restarted when the activity returns from the stopped state.
            mPageLoader.setRestart(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Paired with registerBrightObserver in onStart, so system brightness changes are watched
        // only while the activity is started.
        unregisterBrightObserver();
    }

    private void unregisterBrightObserver() {
        try {
            // Only unregisters when registered. The flag is cleared so the next onStart registers
            // again.
            if (mBrightObserver != null && isRegistered) {
                getContentResolver().unregisterContentObserver(mBrightObserver);
                isRegistered = false;
            }
        } catch (Throwable anfe) {
            anfe.printStackTrace();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        registerBrightObserver();
    }

    private void registerBrightObserver() {
        try {
            // Any earlier registration is removed before the three URIs are added. If registration
            // throws, isRegistered stays false and the next onStart tries again.
            if (mBrightObserver != null && !isRegistered) {
                ContentResolver cr = getContentResolver();
                cr.unregisterContentObserver(mBrightObserver);
                cr.registerContentObserver(BRIGHTNESS_MODE_URI, false, mBrightObserver);
                cr.registerContentObserver(BRIGHTNESS_URI, false, mBrightObserver);
                cr.registerContentObserver(BRIGHTNESS_ADJ_URI, false, mBrightObserver);
                isRegistered = true;
            }
        } catch (Exception e) {
            Log.e(TAG, "register mBrightObserver error! " + e);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        isFront = true;
        try {
            // Acquired without a timeout and released in onPause, so the screen is held on only
            // while the reader is in front.
            mWakeLock.acquire();
            if (mPageLoader != null) {
                mPageLoader.resetgoFinal();
            }


            // Bars are hidden by default but shown again when the settings dialog or the top menu
            // is still open, so resuming does not hide bars under an open menu.
            hideSystemBar();
            try {
                if (mSettingDialog != null) {
                    if (mSettingDialog.isShowing()) {
                        showSystemBar();
                    }
                }
                if (mAblTopMenu != null) {
                    if (mAblTopMenu.getVisibility() == View.VISIBLE) {
                        showSystemBar();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isFront = false;
        try {
            Log.e("dajaidsjiads", "ID挨打");
            // Releases the lock taken in onResume, saves the reading position, then stops auto
            // reading so it does not run while the screen is hidden.
            mWakeLock.release();
            if (mPageLoader != null) {
                mPageLoader.saveRecord();
            }
            if (mPageLoader != null && mPageLoader.getIsRunning()) {
                mPageLoader.stopAuRead();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Steps share one try block, so an exception in an earlier step skips the later ones.
            // The ad view is destroyed outside the try so that runs either way.
            unregisterReceiver(mReceiver);

            mPageLoader.closeBook();
            mPageLoader = null;

            if (bgReceiver != null) {
                unregisterReceiver(bgReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mAdView != null) {
            mAdView.destroy();
        }

    }

    /**
     * 显示或隐藏菜单
     */
    private void toggleMenu(boolean hideStatusBar) {
        // Animations are loaded on the first toggle and reused afterwards.
        initMenuAnim();

        // Closing starts the out-animations before hiding the views, and also hides the page tip.
        // Opening makes the views visible first so the in-animations are drawn. Both branches hide
        // the system bars.
        if (mAblTopMenu.getVisibility() == View.VISIBLE) {
            //关闭
            mAblTopMenu.startAnimation(mTopOutAnim);
            mLlBottomMenu.startAnimation(mBottomOutAnim);
            mAblTopMenu.setVisibility(View.GONE);
            mLlBottomMenu.setVisibility(View.GONE);
            mTvPageTip.setVisibility(View.GONE);

            hideSystemBar();
        } else {
            mAblTopMenu.setVisibility(View.VISIBLE);
            mLlBottomMenu.setVisibility(View.VISIBLE);
            mAblTopMenu.startAnimation(mTopInAnim);
            mLlBottomMenu.startAnimation(mBottomInAnim);
            hideSystemBar();
        }
    }

    private void initMenuAnim() {
        // All four animations are loaded together, so a non-null mTopInAnim means the rest are
        // loaded too.
        if (mTopInAnim != null) return;

        mTopInAnim = AnimationUtils.loadAnimation(this, R.anim.slide_top_in);
        mTopOutAnim = AnimationUtils.loadAnimation(this, R.anim.slide_top_out);
        mBottomInAnim = AnimationUtils.loadAnimation(this, R.anim.slide_bottom_in);
        mBottomOutAnim = AnimationUtils.loadAnimation(this, R.anim.slide_bottom_out);

        //退出的速度要快
        mTopOutAnim.setDuration(200);
        mBottomOutAnim.setDuration(200);
    }

    /**
     * 显示系统栏
     */
    private void showSystemBar() {
        //显示
        SystemBarUtils.showUnStableStatusBar(this);
        SystemBarUtils.showUnStableNavBar(this);
    }


    /**
     * 隐藏系统栏
     */
    private void hideSystemBar() {
        //隐藏
        SystemBarUtils.hideStableStatusBar(this);
        SystemBarUtils.hideStableNavBar(this);
    }

    /**
     * Both dialogs capture the current mPageLoader, so this must run after the loader exists. The
     * language toggle calls it again when a dialog is missing, which replaces both.
     */
    private void initSettringDialog() {
        mSettingDialog = new ReadSettingDialog(this, mPageLoader);
        mSettingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                hideSystemBar();
            }
        });

        mAutoReadSettingDialog = new AutoReadSettingDialog(this, mPageLoader, new AutoReadSettingDialog.click() {
            @Override
            public void dis() {
                // Unlocks the chapter drawer that the auto-read button locked closed.
                mDlSlide.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }
        });
        Log.e("自动阅读时间shi", "" + mAutoReadSettingDialog.getSpeed());
        mAutoReadSettingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                hideSystemBar();
                // Auto reading restarts only if the loader exists, is not already running and the
                // page view has an auto bitmap. The dialog's speed is applied before the restart.
                if (mPageLoader != null && !mPageLoader.getIsRunning() && mPvPage.getAutoBitmap() != null) {
                    mPageLoader.setAutoPlayTime(mAutoReadSettingDialog.getSpeed());
                    mPageLoader.restartAutoRead();
                }
            }
        });
    }


    public static boolean isReverselayout() {
        return reverselayout;
    }

    /**
     * Called from initView before mPageLoader is set. The click listener reads the loader only
     * when tapped, so that order works.
     */
    private void initCategoryAdapter() {
        customGridLayoutManager = new CustomGridLayoutManager(this);
        mLvCategory.setLayoutManager(customGridLayoutManager);
        customGridLayoutManager.setStackFromEnd(reverselayout);
        customGridLayoutManager.setReverseLayout(reverselayout);
        mCategoryAdapter = new CategoryAdapter(chapterEntities, this);
        mLvCategory.setAdapter(mCategoryAdapter);
        mCategoryAdapter.setItemClickListener(new CategoryAdapter.OnItemClickListener() {
            @Override
            public void onClick(int pos) {
                // The drawer closes before the jump, so the new chapter is drawn with the drawer
                // out of the way.
                mDlSlide.closeDrawer(Gravity.START);
                mPageLoader.skipToChapter(pos);
            }
        });
        initBulu();

    }
    public static ReadActivity readActivity;

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled in this order. A running auto read is paused and its dialog shown. An
        // open menu is closed, but only on devices with hardware keys. An open drawer is closed.
        // Otherwise the activity finishes and the key also goes to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mPageLoader.getIsRunning()) {
                mPageLoader.pauseAutoRead();
                mAutoReadSettingDialog.show();
                return false;
            }
            if (mAblTopMenu.getVisibility() == View.VISIBLE && !checkDeviceHasNavigationBar(this)) {
                toggleMenu(true);
                return false;
            } else if (mDlSlide != null && mDlSlide.isDrawerOpen(Gravity.START)) {
                mDlSlide.closeDrawer(Gravity.START);
                return false;
            } else {
                finishReaderActivity();
            }
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            // When getChangePage returns 10, volume keys keep their normal system behavior.
            // Otherwise they turn pages.
            if (mPvPage.getChangePage() == 10) {
                return super.onKeyDown(keyCode, event);
            }
            // During auto reading no page is turned, but true is still returned, so the key never
            // changes the volume.
            if (mPageLoader != null && !mPageLoader.getIsRunning()) {
                mPageLoader.skipToPrePage();
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            if (mPvPage.getChangePage() == 10) {
                return super.onKeyDown(keyCode, event);
            }
            if (mPageLoader != null && !mPageLoader.getIsRunning()) {
                mPageLoader.skipToNextPage();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void finishReaderActivity() {
        ReadActivity.this.finish();

    }

    /**
     * Treats a device with neither a permanent menu key nor a hardware back key as having an
     * on-screen navigation bar. A phone with a hardware back key therefore returns false.
     */
    public static boolean checkDeviceHasNavigationBar(Context activity) {

        //通过判断设备是否有返回键、菜单键(不是虚拟键,是手机屏幕外的按键)来确定是否有navigation bar
        boolean hasMenuKey = ViewConfiguration.get(activity).hasPermanentMenuKey();
        boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);

        return !hasMenuKey && !hasBackKey;

    }

    /**
     * Always hides the system bars. Returns true only when the top menu was open and this call
     * closed it.
     */
    private boolean hideReadMenu() {
        hideSystemBar();
        if (mAblTopMenu.getVisibility() == View.VISIBLE) {
            toggleMenu(true);
            return true;
        }
        return false;
    }

    /**
     * Sets the night button to offer the opposite of isNightMode. It does not read the stored
     * setting, so callers update isNightMode first.
     */
    private void toggleNightMode() {
        try {
            //日夜切换按钮
            if (isNightMode) {
                mTvNightMode.setText(StringUtils.getString(R.string.nb_mode_morning));
                Drawable drawable = ContextCompat.getDrawable(this, R.drawable.sun);
                mTvNightMode.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            } else {
                mTvNightMode.setText(StringUtils.getString(R.string.nb_mode_night));
                Drawable drawable = ContextCompat.getDrawable(this, R.drawable.night);
                mTvNightMode.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initView() {

        // Order matters here. Views are looked up first, the book record is read from the
        // database, the loader is created from the page view, and only then are the dialogs and
        // button listeners that use the loader set up.
        mBid = getIntent().getStringExtra(BOOKID);
        mCid = getIntent().getStringExtra(CHAPTERID);
        bookname = $(R.id.bookname);
        title = $(R.id.book_title);
        bannerView = $(R.id.bannerView);
        reader_top_menu_language_img = $(R.id.reader_top_menu_language_img);
        mTvCategory = $(R.id.read_tv_category);
        mLvCategory = $(R.id.read_iv_category);
        mTvSetting = $(R.id.read_tv_setting);
        mTvPageTip = $(R.id.read_tv_page_tip);
        mAblTopMenu = $(R.id.read_abl_top_menu);
        // Above API 18 the top menu is padded by the status bar height so its content sits below
        // the status bar.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
            mAblTopMenu.setPadding(0, ImmersionBar.getStatusBarHeight(this), 0, 0);
        }
        $(R.id.reader_top_back_rt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishReaderActivity();
            }
        });
        reader_top_menu_language_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The language toggle only works when the page has finished loading and auto read
                // is off. During auto read a toast is shown instead.
                if (mPageLoader != null && mPageLoader.getPageStatus() == PageLoader.STATUS_FINISH && !mPageLoader.getIsRunning()) {
                    // The language toggles between "zh" and "zh-hant". Any value other than "zh"
                    // switches back to "zh".
                    if (Tools.getLanage().equals("zh")) {
                        Tools.changeLanage("zh-hant");
                    } else {
                        Tools.changeLanage("zh");
                    }
                    try {
                        // A failure while rebuilding the page is ignored, so the labels below are
                        // still converted.
                        mPageLoader.resetPage();
                    } catch (Exception e) {

                    }
                    changeLanguageIcon();
                    // Labels are rebuilt from their Chinese source strings each time, so repeated
                    // toggles do not convert already-converted text. The title is instead
                    // converted from its current text.
                    mTvCategory.setText(Tools.convertToCurrentLanguage("目录"));
                    toggleNightMode();
                    mAutoRead.setText(Tools.convertToCurrentLanguage("自动阅读"));
                    mTvSetting.setText(Tools.convertToCurrentLanguage("设置"));

                    if (bookname != null) {
                        bookname.setText(Tools.convertToCurrentLanguage(bookShelf.getBookname() + "目录"));
                    }
                    if (title != null) {
                        title.setText(Tools.convertToCurrentLanguage(title.getText().toString()));
                    }
                    // If either dialog is missing, initSettringDialog rebuilds both. Existing
                    // dialogs just switch their own text.
                    if (mAutoReadSettingDialog != null) {
                        mAutoReadSettingDialog.changeLanage();
                    } else {
                        initSettringDialog();
                    }
                    if (mSettingDialog != null) {
                        mSettingDialog.changeLanage();
                    } else {
                        initSettringDialog();
                    }
                    if (mCategoryAdapter != null) {
                        mCategoryAdapter.notifyDataSetChanged();
                    }
                } else if (mPageLoader.getIsRunning()) {
                    Toast.makeText(ReadActivity.this, R.string.page_auto_no, Toast.LENGTH_SHORT).show();
                }
            }
        });
        initCategoryAdapter();
        mTvNightMode = $(R.id.read_tv_night_mode);
        mLlBottomMenu = $(R.id.read_ll_bottom_menu);
        mTvPreChapter = $(R.id.read_tv_pre_chapter);
        mSbChapterProgress = $(R.id.read_sb_chapter_progress);
        mTvNextChapter = $(R.id.read_tv_next_chapter);
        mTvSetting = $(R.id.read_tv_setting);
        mAutoRead = $(R.id.read_tv_auto_read);

        mPvPage = $(R.id.read_pv_page);

        // 底部菜单避开虚拟导航栏
        try {
            // The bottom menu is padded by the navigation bar height so its buttons are not hidden
            // behind an on-screen bar.
            if (ImmersionBar.hasNavigationBar(this)) {
                mLlBottomMenu.setPadding(0, 0, 0, ImmersionBar.getNavigationBarHeight(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Between API 11 and API 17, the page view draws into a software layer.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            mPvPage.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        mPvPage.requestFocus();

        isNightMode = ReadSettingManager.getInstance().isNightMode();
        // The database key is the numeric book id, so a null or non-numeric extra throws here. The
        // titles, the loader and the settings dialog all depend on this record.
        bookShelf = DbseeionHelper.getsInstance().getBookShelf(Integer.valueOf(mBid));

        //设置书名
        bookname.setText(Tools.convertToCurrentLanguage(bookShelf.getBookname() + "目录"));
        title.setText(Tools.convertToCurrentLanguage(bookShelf.getBookname()));
        //设置dl滑动
        mTvCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is scrolled to the current chapter only when entries exist, since
                // scrolling an empty list has no target.
                if (mCategoryAdapter.getCount() > 0) {
                    mLvCategory.scrollToPosition(mPageLoader.getChapterPos());
                }

                // The menu is closed before the drawer opens, so the two are never shown together.
                toggleMenu(true);
                mDlSlide.openDrawer(Gravity.START);
            }
        });

        toggleNightMode();

        // Feeds mReceiver battery and minute ticks for the status line drawn on the page. It stays
        // registered until onDestroy.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        intentFilter.addAction(Intent.ACTION_TIME_TICK);
        registerReceiver(mReceiver, intentFilter);
        mulu_liner = $(R.id.mulu_liner);
        // Posted so it runs after layout. In night mode the night style colors the drawer
        // background and header text. Otherwise only the background takes the current style's
        // color.
        mulu_liner.post(new Runnable() {
            @Override
            public void run() {
                try {
                    //页面刷新
                    if (isNightMode) {
                        mulu_liner.setBackgroundColor(getResources().getColor(PageStyle.NIGHT.getBgColor()));
                        mCategoryAdapter.notifyDataSetChanged();
                        bookname.setTextColor(getResources().getColor(PageStyle.NIGHT.getFontColor()));
                        shuQianAdapter.notifyDataSetChanged();
                    } else {
                        mulu_liner.setBackgroundColor(getResources().getColor(ReadSettingManager.getInstance().getPageStyle().getBgColor()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Applies the stored reading brightness to the window, or the default when auto brightness
        // is chosen.
        if (ReadSettingManager.getInstance().isBrightnessAuto()) {
            BrightnessUtils.setDefaultBrightness(this);
        } else {
            BrightnessUtils.setBrightness(this, ReadSettingManager.getInstance().getBrightness());
        }
        //获取页面加载器
        mWakeLock = ((PowerManager) getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "keep bright");
        mPageLoader = mPvPage.getPageLoader(bookShelf);
        // The loader starts loading, which also keeps the progress bar disabled.
        mPageLoader.setPageStatus(PageLoader.STATUS_LOADING);
        //隐藏StatusBar
        mPvPage.post(new Runnable() {
            @Override
            public void run() {
                hideSystemBar();
            }
        });

        initSettringDialog();

        mTvNextChapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chapter highlight moves only when the loader reports the jump succeeded. At
                // the first or last chapter it stays put.
                if (mPageLoader.skipNextChapter()) {
                    mCategoryAdapter.setChapter(mPageLoader.getChapterPos());
                }
            }
        });
        mTvPreChapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPageLoader.skipPreChapter()) {
                    mCategoryAdapter.setChapter(mPageLoader.getChapterPos());
                }
            }
        });
        //夜间模式按钮的点击
        mTvNightMode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the mode, stores it in ReadSettingManager so other screens and later
                // launches see it, applies it to the loader, and updates the button.
                if (isNightMode) {
                    isNightMode = false;
                } else {
                    isNightMode = true;
                }
                ReadSettingManager.getInstance().setNightMode(isNightMode);
                mPageLoader.setNightMode(isNightMode, 1);
                toggleNightMode();
            }
        });
        //设置
        mTvSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The menu is closed and the bars hidden before the dialog shows. The dialog's own
                // decor view is then set fullscreen, because the dialog window has its own system
                // UI flags.
                toggleMenu(false);
                hideSystemBar();
                mSettingDialog.show();
                mSettingDialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
            }
        });
        //自动阅读
        mAutoRead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The drawer is locked closed so a swipe cannot open the chapter list during auto
                // reading. The auto-read dialog's dis callback unlocks it.
                toggleMenu(false);
                SystemBarUtils.hideStableStatusBar(ReadActivity.this);
                mDlSlide.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                mPageLoader.startAutoRead();
                hideReadMenu();
                hideSystemBar();
            }
        });

    }

    /**
     * Chooses the icon from the current language: R.drawable.fanti while it is "zh",
     * R.drawable.jianti otherwise.
     */
    public void changeLanguageIcon() {
        if (Tools.getLanage().equals("zh")) {
            reader_top_menu_language_img.setImageDrawable(getResources().getDrawable(R.drawable.fanti));
        } else {
            reader_top_menu_language_img.setImageDrawable(getResources().getDrawable(R.drawable.jianti));
        }
    }

    private List<BookMark> list = new ArrayList<>();

    /**
     * Created on the main thread, so the delayed chapter parse posted from the unzip callback runs
     * on the UI thread whatever thread calls onFinish.
     */
    private Handler mHandler = new Handler();

    private int reloadNumber = 0;

    /**
     * The database is tried first. The asset zip is copied and unpacked only when it holds no
     * chapters for this book. The lookup uses mBid and the file steps use bid, and initData passes
     * mBid, so they match.
     */
    private void startImport(final String bid) {
        List<ChapterEntity> chapterEntities = DbseeionHelper.getsInstance().getChapterList(Integer.valueOf(mBid));
        if (chapterEntities != null && chapterEntities.size() > 0) {
            mPvPage.setmChapterList(chapterEntities);
        } else {
            try {
                // If no asset is named after the book id, open throws and the whole import is
                // skipped, only logged. Both streams are closed however the copy ends.
                try (InputStream inputStream = getAssets().open(bid + ".zip")) {
                    String destDirPath = Constant.BOOK_FILE_DIR;
                    if (!new File(destDirPath).exists()) {
                        FileUtils.createDir(destDirPath);
                    }
                    if (TextUtils.isEmpty(destDirPath)) {
                        return;
                    }

                    // The copy is skipped when a non-empty zip is already in place, so an earlier
                    // full copy is reused.
                    File file = new File(destDirPath + "/" + bid + ".zip");
                    if (!file.exists() || file.length() == 0) {
                        try (FileOutputStream outStream = new FileOutputStream(file)) {
                            // Copies in 1 KB chunks, writing only the hasRead bytes returned by
                            // each read, so the last partial chunk is not padded.
                            byte[] buffer = new byte[1024];
                            int hasRead = 0;
                            while ((hasRead = inputStream.read(buffer)) != -1) {
                                outStream.write(buffer, 0, hasRead);
                            }
                            outStream.flush();
                        }
                    }
                }
                final String inPath = Constant.BOOK_FILE_DIR + "/" + bid + ".zip";
                // Unpacks into a folder named by the id inside BOOK_FILE_DIR. readChapterList
                // expects the chapter JSON in that folder.
                ZipManager.unzip(inPath, Constant.BOOK_FILE_DIR + "/" + bid, new IZipCallback() {
                    @Override
                    public void onStart() {
                        Log.e("开始解压", "开始解压");
                    }

                    @Override
                    public void onProgress(int percentDone) {
                        Log.e("percentDone解压->", percentDone + "");
                    }

                    @Override
                    public void onFinish(boolean success) {
                        Log.e("解压完成", bid + "解压完成");
                        // Parsing waits 1000 ms after the unzip reports it is finished, and runs
                        // on the main thread through mHandler.
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                String json = readChapterList(bid);
                                Log.e("chapterlist", json);
                                // A TypeToken carries the generic List<ChapterEntity> type that
                                // Gson needs to build ChapterEntity elements.
                                Type type = new TypeToken<List<ChapterEntity>>() {
                                }.getType();
                                List<ChapterEntity> chapterEntities = new Gson().fromJson(json, type);
                                mPvPage.setmChapterList(chapterEntities);
                                // Saving the parsed list means the next launch takes the database
                                // path and skips the asset copy.
                                DbseeionHelper.getsInstance().addChapterList(chapterEntities, Integer.valueOf(bid));
                                // Only the zip is deleted after import. The unpacked folder and
                                // JSON stay on disk.
                                File file = new File(inPath);
                                if (file.exists()) {
                                    try {
                                        FileUtils.deleteFile(file);
                                    } catch (Exception e) {
                                    }
                                }
                            }
                        }, 1000);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reads BOOK_FILE_DIR/id/id.json into one string. A missing file shows a toast and returns "",
     * and a read error returns "" without a toast. Lines are joined without newlines.
     */
    private String readChapterList(String bid) {
        String path = Constant.BOOK_FILE_DIR + "/" + bid + "/" + bid + ".json";
        if (!new File(path).exists()) {
            Toast.makeText(ReadActivity.this, Tools.convertToCurrentLanguage("加载失败,请退出重试"), Toast.LENGTH_SHORT).show();
            return "";
        } else {

            try (FileInputStream inputStream = new FileInputStream(path);
                 BufferedReader myReader = new BufferedReader(new InputStreamReader(inputStream))) {
                String aDataRow = "";
                String aBuffer = "";
                // 每次读取数据，直至数据读取完毕
                while ((aDataRow = myReader.readLine()) != null) {
                    aBuffer += aDataRow;
                }
                return aBuffer;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    private void initBulu() {
    }

    /**
     * Rereads night mode and recolors the drawer on the UI thread. Unlike the code in initView,
     * the day branch here also sets the header text color from the current style.
     */
    private void changebg() {
        isNightMode = ReadSettingManager.getInstance().isNightMode();
        mPvPage.post(new Runnable() {
            @Override
            public void run() {
                try {
                    //页面刷新

                    if (!isNightMode) {
                        mulu_liner.setBackgroundColor(getResources().getColor(ReadSettingManager.getInstance().getPageStyle().getBgColor()));
                        mCategoryAdapter.notifyDataSetChanged();
                        bookname.setTextColor(getResources().getColor(ReadSettingManager.getInstance().getPageStyle().getFontColor()));
                        shuQianAdapter.notifyDataSetChanged();
                    } else {
                        mulu_liner.setBackgroundColor(getResources().getColor(PageStyle.NIGHT.getBgColor()));
                        mCategoryAdapter.notifyDataSetChanged();
                        bookname.setTextColor(getResources().getColor(PageStyle.NIGHT.getFontColor()));
                        shuQianAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Builds a standard banner and requests an ad. A loaded ad replaces whatever bannerView holds,
     * through AppUtils.runOnUI, and a failed one leaves bannerView unchanged.
     */
    private void loadGoogleBanner() {

        mAdView = new AdView(ReadActivity.this);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
                super.onAdLoaded();
                Log.e("阅读谷歌广告加载", "成功");
                AppUtils.runOnUI(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (bannerView != null) {
                                // Existing children are removed first, so a second successful load
                                // does not stack the banner twice.
                                bannerView.removeAllViews();
                                bannerView.addView(mAdView);
                            }
                        } catch (Exception e) {
                        }
                    }
                });

            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                super.onAdFailedToLoad(adError);
                // Code to be executed when an ad request fails.
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                // Code to be executed when an ad opens an overlay that
                // covers the screen.
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Code to be executed when the user is about to return
                // to the app after tapping on an ad.
            }
        });

    }

}
