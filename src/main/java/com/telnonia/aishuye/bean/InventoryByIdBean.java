package com.telnonia.aishuye.bean;

/**
 * One goods item from Inventory/ById. The answer has the same shape as AddOrEditinventorBean
 * (data.info holds the item's fields), so it reads through that class.
 */
public class InventoryByIdBean extends AddOrEditinventorBean {
}
