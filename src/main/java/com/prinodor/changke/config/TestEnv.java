/*
 * Supplies test-server settings in the same shape as production: its own host, staging order and
 * upload addresses, a true test flag, and a storage folder of its own.
 */
package com.prinodor.changke.config;

import android.os.Environment;

import com.prinodor.changke.application.App;

import java.io.File;

class TestEnv extends EnvConfig {

    @Override
    public String getHost() {
        return "203.0.113.21";
    }

    @Override
    public int getPort() {
        return 6666;
    }

    @Override
    public String getStorageDir() {
        String dir;
        // External storage is used only while it reports mounted; otherwise the app's internal
        // files directory is the root.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            dir = Environment.getExternalStorageDirectory().toString() + File.separator + getDirName();
        } else {
            dir = App.getContext().getFilesDir().getAbsolutePath() + File.separator + getDirName();
        }
        File dirFile = new File(dir);
        // The folder and any missing parents are created on first read. If mkdirs fails, the path
        // is still returned.
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        return dir;
    }

    public String getDirName(){
        return "YQ_test";
    }

    @Override
    public String getOrderUrl() {
        return "http://qa.staging.example:8085/order/request.do";
    }

    @Override
    public String getUploadUrl() {
        return "http://qa.staging.example:8081/small/file/upload";
    }

    @Override
    public boolean isTestEnv() {
        return true;
    }
}
