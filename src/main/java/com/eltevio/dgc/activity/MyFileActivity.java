/*
 * Walks the download folder recursively, lists the plain files by name, and returns the tapped one
 * to the caller as an AccessoryFile with its name, size and path, then closes. The files and names
 * lists share indexes, so a row position picks its file directly.
 */
package com.eltevio.dgc.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.eltevio.db.bean.AccessoryFile;
import com.eltevio.dgc.util.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The user's files, those in the download folder (plainest form). A tapped file is handed back
 * to the caller as "file".
 */
public class MyFileActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<File> files = new ArrayList<>();
        // Subfolders are flattened into one list, and folders themselves never appear as rows.
        collect(new File(FileUtils.getDownloadDir()), files);
        List<String> names = new ArrayList<>();
        for (File file : files) {
            names.add(file.getName());
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener((parent, view, position, id) -> {
            File file = files.get(position);
            setResult(RESULT_OK, new Intent().putExtra("file", new AccessoryFile(file.getName(), file.length(), file.getPath())));
            finish();
        });
        setContentView(list);
    }

    private static void collect(File dir, List<File> into) {
        // listFiles gives null when dir is not a readable folder, for example when the download
        // folder does not exist. The null check then leaves the list empty instead of failing.
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    collect(child, into);
                } else {
                    into.add(child);
                }
            }
        }
    }
}
