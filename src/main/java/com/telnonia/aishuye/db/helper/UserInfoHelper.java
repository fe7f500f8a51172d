/*
 * Specializes BaseDbHelper for InfoBean records with Long keys, handing the given greenDAO
 * AbstractDao straight to the superclass.
 */
package com.telnonia.aishuye.db.helper;

import com.telnonia.aishuye.bean.InfoBean;
import com.telnonia.aishuye.db.BaseDbHelper;

import org.greenrobot.greendao.AbstractDao;

public class UserInfoHelper extends BaseDbHelper<InfoBean,Long> {
    public UserInfoHelper(AbstractDao dao) {
        super(dao);
    }
}
