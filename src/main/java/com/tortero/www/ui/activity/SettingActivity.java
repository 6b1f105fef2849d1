/*
 * Settings screen with two actions: a bottom dialog that switches the stored script between
 * simplified and traditional, and a confirm dialog that deletes the shelf and chapter records and
 * the unpacked books folder, then broadcasts that the cache was cleared. The labels are converted
 * with the current script and redrawn after a change, so the screen follows the choice at once.
 */
package com.tortero.www.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tortero.www.adapter.DialogAdapter;
import com.tortero.www.base.BaseActivity;
import com.tortero.www.db.DbseeionHelper;
import com.tortero.www.jywx.R;
import com.tortero.www.jywx.util.Constant;
import com.tortero.www.jywx.util.FileUtils;
import com.tortero.www.jywx.util.Tools;
import com.tortero.www.ui.dialog.CenterAnimDialog;

import java.io.File;

/**
 * Settings: the script the books are shown in, and clearing the shelf's progress and the
 * unpacked books.
 */
public class SettingActivity extends BaseActivity {
    private TextView mTvTitle;
    private TextView mTvLanguage;
    private TextView mTvClearCache;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_setting;
    }

    /**
     * Takes no extras from the starting intent.
     */
    @Override
    protected void initBundleData() {

    }

    @Override
    protected void initView() {
        mTvTitle = $(R.id.setting_title);
        mTvLanguage = $(R.id.setting_language);
        mTvClearCache = $(R.id.setting_clear_cache);
        mTvLanguage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLanguageDialog();
            }
        });
        mTvClearCache.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showClearCacheDialog();
            }
        });
    }

    @Override
    protected void initData() {
        setLabels();
    }

    /**
     * Each label goes through the current script, so calling this again relabels the screen in the
     * newly chosen one.
     */
    private void setLabels() {
        mTvTitle.setText(Tools.convertToCurrentLanguage("设置"));
        mTvLanguage.setText(Tools.convertToCurrentLanguage("语言设置"));
        mTvClearCache.setText(Tools.convertToCurrentLanguage("清除缓存"));
    }

    private void showLanguageDialog() {
        final Dialog dialog = new Dialog(this, R.style.BottomAnimDialogStyle);
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // List positions match the click handler: 0 simplified, 1 traditional.
        DialogAdapter adapter = new DialogAdapter(this, new String[]{"简体中文", "繁體中文"});
        adapter.setItemClickListener(new DialogAdapter.ItemClickListener() {
            @Override
            public void ItemClickListener(int position) {
                // Tools stores "ZH" or "TW" under the "language" key, which getLanage and the
                // conversion read from then on.
                Tools.changeLanage(position == 0 ? "zh" : "zh-hant");
                // Only this screen's labels are redone here; pages already split in a reader keep
                // their text until they are split again.
                setLabels();
                dialog.dismiss();
            }
        });
        recyclerView.setAdapter(adapter);
        dialog.setContentView(recyclerView);
        dialog.show();
    }

    private void showClearCacheDialog() {
        final CenterAnimDialog dialog = new CenterAnimDialog(this);
        dialog.setMessage(Tools.convertToCurrentLanguage("清除缓存后，书架上的阅读进度将被清空，确定吗？"));
        dialog.setClickListener(new CenterAnimDialog.CenterAimDialogLisener() {
            @Override
            public void confirmListneer() {
                // Shelf rows go first, so the saved chapter and read date are lost along with the
                // files.
                DbseeionHelper.getsInstance().deleteShelList();
                DbseeionHelper.getsInstance().deleteChapterList();
                // Deletes the books folder and all its contents depth first; if the folder is
                // missing, listFiles gives null and nothing happens.
                FileUtils.deleteFile(new File(Constant.BOOK_FILE_DIR));
                // The action is the package name plus ".clear_cache", so only receivers that build
                // the same string catch it.
                sendBroadcast(new Intent(getPackageName() + ".clear_cache"));
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
