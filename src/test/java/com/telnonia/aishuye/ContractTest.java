package com.telnonia.aishuye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.telnonia.aishuye.activity.Main4ContractActivity;
import com.telnonia.aishuye.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubserver.Store;

/** The contract module: its home, creating contracts and drafts, the lists, search and approval. */
@RunWith(AppTestRunner.class)
public class ContractTest {
    private MainActivity main;

    @After
    public void tearDown() {
        AppHost.tearDown();
    }

    @Before
    public void setUp() {
        AppHost.grantPermissions();
        main = AppHost.launch(MainActivity.class, new Intent());
        LoginTest.signIn(main, Store.DEMO_ACCOUNT, Store.DEMO_PASSWORD);
    }

    /** The contract module, opened from the Apply tab. */
    private Main4ContractActivity openContracts() {
        AppHost.click(main.findViewById(R.id.rl_apply));
        AppHost.clickText(main, "电子合约");
        return (Main4ContractActivity) AppHost.next(main);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String typeId(String name) {
        for (Map<String, Object> t : Store.get().rows("ContactClass")) {
            if (name.equals(t.get("Name"))) return (String) t.get("Id");
        }
        throw new AssertionError(name);
    }

    /** A contract row as the server keeps it, made by the demo user, with the user as its one party. */
    private static Map<String, Object> contract(String name, boolean draft, int state) {
        Map<String, Object> me = Store.get().rows("UserInfo").get(0);
        Map<String, Object> party = new java.util.LinkedHashMap<>();
        party.put("Contact", me.get("UserName"));
        party.put("ContactPhone", me.get("Mobile"));
        party.put("IsCreator", true);
        party.put("SignState", 0);
        List<Map<String, Object>> parties = new ArrayList<>();
        parties.add(party);
        Map<String, Object> k = new java.util.LinkedHashMap<>();
        k.put("Name", name);
        k.put("Code", "HT" + name);
        k.put("ContactClassId", typeId("销售合同"));
        k.put("FormatTypeId", 1);
        k.put("FileUrl", "http://api.erp.example/Upload/none.png");
        k.put("IsDraft", draft);
        k.put("CreatorId", me.get("Id"));
        k.put("CompanyId", me.get("CompanyId"));
        k.put("CreateTime", "2024-05-01 10:00:00");
        k.put("AuditState", state == 1 ? 0 : 1);
        k.put("FlowStep", 1);
        k.put("CloseState", 0);
        k.put("State", state);
        k.put("SignDetails", parties);
        k.put("Details", new ArrayList<>());
        synchronized (Store.get()) {
            return Store.get().table("Contract").put(k);
        }
    }

    private static int count(Activity a, int id) {
        return Integer.parseInt(text(a, id));
    }

    @Test
    public void theHomeCountsWhatWaitsForMeAndFollowsChanges() {
        Main4ContractActivity home = openContracts();
        int sign = count(home, R.id.tv_wait_sign_self_count);
        int created = count(home, R.id.tv_my_create_count);
        int drafts = count(home, R.id.tv_my_drafts_count);
        contract("甲", false, 5);
        contract("乙", false, 5);
        contract("丙", true, 0);
        org.simple.eventbus.EventBus.getDefault().post("", "NOTIFY_CONTRACT_STATUS_CHANGE");
        AppHost.settle();
        assertEquals(sign + 2, count(home, R.id.tv_wait_sign_self_count));
        assertEquals(created + 2, count(home, R.id.tv_my_create_count));
        assertEquals(drafts + 1, count(home, R.id.tv_my_drafts_count));
    }
}
