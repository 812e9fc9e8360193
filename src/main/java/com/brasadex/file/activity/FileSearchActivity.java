/*
 * Scans shared external storage on a background thread for recent files whose names contain one of
 * the extensions passed in the "extensions" extra. It lists them newest first and returns a
 * temporary copy of the one the user taps. initViews shows a progress dialog and starts
 * searchFile, whose thread fills fileData and posts message 1 to handler. The handler runs
 * initRecyclerView on the main thread, which binds the list, dismisses the dialog and sets the tap
 * handler.
 */
package com.brasadex.file.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brasadex.file.adapter.FileAdapter;
import com.brasadex.file.bean.FileInfo;
import com.brasadex.file.util.FileUtil;
import com.brasadex.taxplugin.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

public class FileSearchActivity extends Activity {

    /**
     * Written only by the search thread, and read on the main thread only after handler receives
     * message 1, which is sent once the scan and sort are done.
     */
    private ArrayList<FileInfo> fileData = new ArrayList<>();
    private RecyclerView mRecyclerView;
    private ImageView imgBack;
    private TextView tvTitle;
    private TextView tvFinish;
    private FileAdapter fileAdapter;
    private ProgressDialog progressDialog;
    private String[] mExtensions;

    private String TAG = FileSearchActivity.class.getSimpleName();

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    initRecyclerView();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_select);

        Intent intent = getIntent();
        // Extensions arrive as one comma-separated string, e.g. "pdf,docx" becomes {"pdf",
        // "docx"}. Nothing is trimmed, so "pdf, docx" would give " docx" with a leading space.
        String strExtensions = intent.getStringExtra("extensions");
        if (strExtensions != null && !strExtensions.isEmpty())
            this.mExtensions = strExtensions.split(",");

        initViews();
        initListener();
    }

    /**
     * Walking all of shared storage can take long, so it runs off the main thread; results come
     * back only through handler.
     */
    private void searchFile() {
        new Thread() {
            @Override
            public void run() {
                super.run();
                getFolderData();
            }
        }.start();
    }

    /**
     * 初始化各个控件
     */
    private void initViews() {
        mRecyclerView = findViewById(R.id.rv_file);

        imgBack = findViewById(R.id.iv_back);
        tvTitle = findViewById(R.id.tv_title);
        tvFinish = findViewById(R.id.tv_right);

        tvTitle.setText("选择文件");

        imgBack.setOnClickListener(v -> finish());

        // The dialog is created before the search starts, so initRecyclerView, which dismisses it,
        // always finds it set.
        showDialog();
        searchFile();
    }

    private void initListener() {

    }


    private void showDialog() {
        progressDialog = new ProgressDialog(this, ProgressDialog.THEME_HOLO_LIGHT);
        progressDialog.setMessage("正在加载数据中...");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }


    @SuppressLint("NewApi")
    private void initRecyclerView() {
        fileAdapter = new FileAdapter(null);

        View emptyView = getLayoutInflater().inflate(R.layout.file_empty_view, (ViewGroup) mRecyclerView.getParent(), false);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(fileAdapter);

        // Selection flags are cleared before binding, so every listed file starts unselected.
        if (fileData != null && fileData.size() > 0) {
            //将所有数据的选中状态设置为false
            for (int i = 0; i < fileData.size(); i++) {
                fileData.get(i).setSelect(false);
            }

            fileAdapter.setNewData(fileData);

        } else {
            fileAdapter.setEmptyView(emptyView);
        }
        progressDialog.dismiss();

        fileAdapter.setOnItemClickListener((adapter, view, position) -> {
            FileInfo mFileInfo = Objects.requireNonNull(fileAdapter.getItem(position));
            String strFilePath = mFileInfo.getFilePath();
            File file = new File(strFilePath);
            // The tapped file is copied into the temp directory. The returned path is that
            // directory string joined directly to the file name, with no separator added here.
            String tmpFilePath = FileUtil.getTempDir(getApplicationContext());
            FileUtil.copyFile(file, tmpFilePath, file.getName());

            Intent intent = new Intent();
            intent.putExtra("output", tmpFilePath + file.getName());
            setResult(RESULT_OK, intent);
            finish();
        });

    }


    /**
     * 从外部存储根目录开始搜索匹配的文件，按时间排序后通知界面刷新
     */
    public void getFolderData() {
        // Walks up from the app's external files directory until the path no longer contains
        // "/Android". For example, /storage/emulated/0/Android/data/pkg/files climbs through
        // .../pkg, .../data and .../Android to /storage/emulated/0, which becomes the search root.
        File cacheDir = this.getExternalFilesDir(null);
        do {
            cacheDir = Objects.requireNonNull(cacheDir).getParentFile();
        } while (Objects.requireNonNull(cacheDir).getAbsolutePath().contains("/Android"));

        search(cacheDir);

        // Sorting is skipped for zero or one result, but the message is sent either way so the
        // list is shown and the dialog dismissed.
        if (fileData.size() > 1) {
            Collections.sort(fileData, new SortByDate());
        }

        handler.sendEmptyMessage(1);
    }

    /**
     * Depth-first walk. A subdirectory is entered only when its lowercase absolute path contains
     * none of the excluded substrings. A plain file is kept when its name contains one of
     * mExtensions and its time falls within the last three months.
     */
    private void search(File dir) {
        try {
            File[] fileList = dir.listFiles();
            if (fileList != null) {
                for (File file : fileList) {
                    if (file.isDirectory()) {
                        String fileDir = file.getAbsolutePath().toLowerCase();
                        // Terms are matched as substrings of the whole lowercase path, so a folder
                        // named Temporary or Configs is skipped too, and "/." skips any hidden
                        // directory. Skipping a directory also skips everything below it.
                        if (!fileDir.contains("music") && !fileDir.contains("picture") &&
                                !fileDir.contains("dcim") && !fileDir.contains("log") &&
                                !fileDir.contains("amap") && !fileDir.contains("crash") &&
                                !fileDir.contains("video") && !fileDir.contains("system") &&
                                !fileDir.contains("netease") && !fileDir.contains("sina") &&
                                !fileDir.contains("iflyime") && !fileDir.contains("qqmail") &&
                                !fileDir.contains("photo") && !fileDir.contains("navi") &&
                                !fileDir.contains("bili") && !fileDir.contains("file_recycle") &&
                                !fileDir.contains("thumb") && !fileDir.contains("emoji") &&
                                !fileDir.contains("image") && !fileDir.contains("voice") &&
                                !fileDir.contains("wallet") && !fileDir.contains("assets") &&
                                !fileDir.contains("game") && !fileDir.contains("libs") &&
                                !fileDir.contains("movie") && !fileDir.contains("cache") &&
                                !fileDir.contains("/.") && !fileDir.contains("news") &&
                                !fileDir.contains("micromsg/wxanewfiles") && !fileDir.contains("micromsg/mapsdk") &&
                                !fileDir.contains("micromsg/wxafiles") && !fileDir.contains("avatar") &&
                                !fileDir.contains("camera") && !fileDir.contains("icon") &&
                                !fileDir.contains("micromsg/card") && !fileDir.contains("baidumap") &&
                                !fileDir.contains("com.tencent.map") && !fileDir.contains("mobileqq/pddata") &&
                                !fileDir.contains("temp") && !fileDir.contains("audio") &&
                                !fileDir.contains("mp3") && !fileDir.contains("config") &&
                                !fileDir.contains("mobileqq/pttpanelanimations") && !fileDir.contains("mobileqq/portrait") &&
                                !fileDir.contains("mobileqq/poke") && !fileDir.contains("mobileqq/newpoke") &&
                                !fileDir.contains("mobileqq/chatpic") && !fileDir.contains("mobileqq/head") &&
                                !fileDir.contains("mobileqq/doutures") && !fileDir.contains("mobileqq/pe") &&
                                !fileDir.contains("mobileqq/norename") && !fileDir.contains("mobileqq/qzone") &&
                                !fileDir.contains("com.tencent.wework/data/rastermap") && !fileDir.contains("font")) {
                            this.search(file);
                        }
                    } else {
                        for (String strExtension : mExtensions) {
                            // A substring match on the whole name, not a suffix check: "doc" also
                            // matches report.docx.
                            if (file.getName().contains(strExtension)) {
                                FileInfo document = FileUtil.getFileInfoFromFile(file);
                                Calendar calendar = Calendar.getInstance();
                                calendar.setTime(new Date());
                                // The cutoff is now minus three calendar months; a file is added
                                // only when its parsed time is strictly after it.
                                calendar.add(Calendar.MONTH, -3);
                                // getTime() must follow yyyy-MM-dd HH:mm:ss; a string that fails
                                // to parse throws and lands in the catch below.
                                @SuppressLint("SimpleDateFormat") SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                                if (calendar.getTime().before(formatter.parse(document.getTime()))) {
                                    fileData.add(document);
                                }
                                // Stops at the first matching extension, so each file is checked,
                                // and added, at most once.
                                break;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // The try wraps the whole loop, so an exception from one entry ends the scan of the
            // rest of this directory; files already added stay in fileData.
            e.printStackTrace();
        }
    }

    /**
     * Orders by the time string, descending. In the fixed-width yyyy-MM-dd HH:mm:ss form, text
     * order equals time order, so the newest file comes first.
     */
    static class SortByDate implements Comparator<FileInfo> {
        @Override
        public int compare(FileInfo o1, FileInfo o2) {
            return o2.getTime().compareTo(o1.getTime());
        }
    }
}
