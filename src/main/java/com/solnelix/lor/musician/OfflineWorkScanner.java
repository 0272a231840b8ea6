package com.solnelix.lor.musician;

import android.content.Context;

import com.solnelix.lor.AppConfig;
import com.solnelix.lor.bean.RecorderBean;
import com.solnelix.lor.dao.UserDao;

import java.io.File;
import java.util.ArrayList;

public class OfflineWorkScanner {


    /**
     * Adds every cached work that has a file in the offline folder to the list.
     *
     * @return the size of the list
     */
    public static int countOfflineWorks(Context context, ArrayList dataList) {

        // Works come from the user's cache. Files in the offline folder decide which of them are
        // kept.
        ArrayList listAll = new ArrayList();
        // 用户缓存
        UserDao.loadOfflineWorks(context, listAll);

        File temp = new File(AppConfig.offlineDir);
        File[] files = temp.listFiles();
        if (files == null) {
            files = new File[0];
        }
        // parse
        for (int i = 0; i < listAll.size(); i++) {
            RecorderBean bean = (RecorderBean) listAll.get(i);
            for (File f : files) {
                // The file is named by the id, "r_" first for a radio work; a work is added once.
                if (f.getName().equals(bean.getId()) || f.getName().equals("r_" + bean.getId())) {
                    dataList.add(bean);
                    break;
                }
            }

        }
        return dataList.size();

    }

}
