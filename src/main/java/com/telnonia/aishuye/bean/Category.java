/*
 * Holds one category's name, id, two image resource ids, a waiting-for-review flag and an
 * unfinished count as public Serializable fields.
 */
package com.telnonia.aishuye.bean;

import java.io.Serializable;

public class Category  implements Serializable{
    //名称
    public  String Name;
    //列表类型编号id
    public  String Id;
    //标题栏图片资源
    public  int titleResID;
    //底部显示的图片资源
    public  int iconResID;
    //是否有待审核的
    public  boolean IsWaitAudit;
    //未审核列表数量
    public  int unDoCount;
}
