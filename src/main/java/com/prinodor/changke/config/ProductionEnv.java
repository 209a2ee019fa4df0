/*
 * Supplies fixed production settings: a host and port, the order and upload addresses, a false
 * test flag, and a storage folder named by getDirName.
 */
package com.prinodor.changke.config;

import android.os.Environment;

import com.prinodor.changke.application.App;

import java.io.File;

class ProductionEnv extends EnvConfig{

    @Override
    public String getHost() {
        return "api.service.example";
    }

    @Override
    public int getPort() {
        return 6666;
    }

    @Override
    public String getStorageDir() {
        String dir;
        // External storage is used only while it reports mounted; otherwise the folder sits under
        // the app's internal files directory. Only the path is built here, so callers must create
        // the folder if they need it.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            dir = Environment.getExternalStorageDirectory().toString() + File.separator + getDirName();
        } else {
            dir = App.getContext().getFilesDir().getAbsolutePath() + File.separator + getDirName();
        }
        return dir;
    }

    /**
     * This name is appended to the storage root, and the test environment uses a different one, so
     * the two keep separate folders.
     */
    public String getDirName(){
        return "YQ";
    }

    @Override
    public String getOrderUrl() {
        return "http://h5.service.example:8085/order/request.do";
    }

    @Override
    public String getUploadUrl() {
        return "http://file.service.example:8081/small/file/upload";
    }

    @Override
    public boolean isTestEnv() {
        return false;
    }
}
