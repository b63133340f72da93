package com.renrolin.icebreaking.view.info;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.renrolin.icebreaking.util.PersonalInfoStore;
import com.renrolin.icebreaking.view.Await;

import gameserver.Member;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The info hub as a test drives it, against the stand-in game server. */
class InfoHub {
    final InfoActivity activity;

    InfoHub(String iceId, int index) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InfoActivity.class)
                .putExtra("iceId", iceId).putExtra("index", index);
        activity = Robolectric.buildActivity(InfoActivity.class, intent).setup().get();
    }

    /** Makes m the signed-in player of the app, as after its login. */
    static void use(Member m) {
        PersonalInfoStore store = PersonalInfoStore.getInstance();
        store.putString("token", m.token);
        store.putString("memberId", m.memberId);
        store.putString("inviteCode", m.inviteCode);
        store.putString("telephone", m.telephone);
    }

    /** The view of the given id on the hub's page of that class (the pages reuse ids). */
    <T extends View> T view(Class<? extends Fragment> page, int id) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f) && f.getView() != null) {
                return f.getView().findViewById(id);
            }
            for (Fragment child : f.getChildFragmentManager().getFragments()) {
                if (page.isInstance(child) && child.getView() != null) {
                    return child.getView().findViewById(id);
                }
            }
        }
        throw new AssertionError("no page " + page.getSimpleName());
    }

    String text(Class<? extends Fragment> page, int id) {
        return ((TextView) view(page, id)).getText().toString();
    }

    /** Text of the view of that id in a list's row, or null while the row is not laid out. */
    static String rowText(RecyclerView list, int row, int id) {
        View v = rowView(list, row, id);
        return v == null ? null : ((TextView) v).getText().toString();
    }

    static View rowView(RecyclerView list, int row, int id) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(row);
        return holder == null ? null : holder.itemView.findViewById(id);
    }

    static void waitRows(RecyclerView list, int count) throws Exception {
        Await.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count
                && (count == 0 || list.findViewHolderForAdapterPosition(count - 1) != null));
    }
}
