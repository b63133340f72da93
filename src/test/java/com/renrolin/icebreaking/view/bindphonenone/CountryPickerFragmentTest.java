/*
 * Drives the country picker opened from the phone-binding screen, under Robolectric. It checks
 * that the list groups countries under letter headers and that typing narrows it by name or by
 * dialling code. It also checks that the clear icon resets the search, and that tapping a row
 * writes the code back to the screen and closes the picker. row forces a layout pass so that a
 * row's view holder exists, and header reads that row's letter label.
 */
package com.renrolin.icebreaking.view.bindphonenone;

import static com.renrolin.icebreaking.view.Await.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.renrolin.icebreaking.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CountryPickerFragmentTest {

    private static View row(RecyclerView list, int position) {
        // The list is measured and laid out at a fixed 480 by 2000 pixel size so that rows up to
        // the wanted position are bound to holders. findViewHolderForAdapterPosition returns null
        // for a position with no laid-out holder, and the .itemView call would then throw.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The row's letter header, or null when the row has none. */
    private static String header(RecyclerView list, int position) {
        TextView catalog = row(list, position).findViewById(R.id.country_catalog);
        // A hidden header maps to null, which separates the first row of a letter from rows that
        // share the letter above them.
        return catalog.getVisibility() == View.VISIBLE ? catalog.getText().toString() : null;
    }

    @Test
    public void listsCountriesUnderLettersFiltersAndGivesTheAreaCode() {
        BindPhoneActivity activity = Robolectric.buildActivity(BindPhoneActivity.class).setup().get();
        click(activity.findViewById(R.id.choose_country));
        // The picker is found by its fragment tag. The same lookup returning null at the end shows
        // that the picker was dismissed.
        View picker = activity.getSupportFragmentManager().findFragmentByTag("CountryDialogFragment").getView();
        RecyclerView list = picker.findViewById(R.id.country_lv_list);
        EditText search = picker.findViewById(R.id.country_et_search);
        View clear = picker.findViewById(R.id.country_iv_cleartext);
        // 23 is the full unfiltered count. It is checked again after clearing to show that the
        // filter is undone.
        assertEquals(23, list.getAdapter().getItemCount());
        assertEquals("A", header(list, 0));
        assertEquals("C", header(list, 2)); // Canada
        assertNull(header(list, 3)); // China, under the same letter

        search.setText("chi");
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, clear.getVisibility());
        click(clear);
        assertEquals("", search.getText().toString());
        assertEquals(23, list.getAdapter().getItemCount());
        assertEquals(View.INVISIBLE, clear.getVisibility());

        // A search with the plus sign still matches one row, while the code written back to
        // text_fore_num is only the digits, "44".
        search.setText("+44");
        assertEquals(1, list.getAdapter().getItemCount());
        click(row(list, 0));
        assertEquals("44", ((TextView) activity.findViewById(R.id.text_fore_num)).getText().toString());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("CountryDialogFragment"));
    }
}
