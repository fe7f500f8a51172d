/*
 * Specializes BaseDbHelper for GetTabBean records with Long keys, handing the given greenDAO
 * AbstractDao straight to the superclass.
 */
package com.telnonia.aishuye.db.helper;

import com.telnonia.aishuye.bean.GetTabBean;
import com.telnonia.aishuye.db.BaseDbHelper;

import org.greenrobot.greendao.AbstractDao;

public class GetTabHelper extends BaseDbHelper<GetTabBean,Long> {
    public GetTabHelper(AbstractDao dao) {
        super(dao);
    }
}
