/*
 * Checks the notice list reached from the me tab. The list loads pages of ten with a loading row
 * at the end, supports a keyword search with an empty view when nothing matches, and clears a
 * row's unread badge once its notice is opened. The @Before step signs in and opens the list. Each
 * later row lookup scrolls and settles first, because holders exist only for rows that are laid
 * out.
 */
package com.ixlavia.oucpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.ixlavia.host.Screens;
import com.ixlavia.oucpro.activity.OucProNoticeActivity;
import com.ixlavia.oucpro.activity.OucProNoticeDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NoticeTest {
    private final Screens screens = new Screens();
    /**
     * Set in openNotices and kept for the whole test; after returning from the detail screen the
     * same RecyclerView is read again.
     */
    private RecyclerView list;

    @Before
    public void openNotices() {
        AccountTest.login(screens, "2018001", "123456");
        screens.click("tab_rb_me");
        screens.click("notice");
        list = screens.view("recyclerView");
    }

    @After
    public void close() {
        screens.close();
    }

    /** Scrolls to the end of the list, where the next page is asked for. */
    private void scrollToEnd() {
        // Scrolling to the last adapter position, the loading row, asks for the next page. With 24
        // notices the count goes from 11 to 21, and then to 25 once the end footer replaces the
        // loading row.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        screens.settle();
    }

    private String rowText(int position, String id) {
        list.scrollToPosition(position);
        screens.settle();
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) row.findViewById(row.getResources().getIdentifier(id, "id", row.getContext().getPackageName()))).getText().toString();
    }

    private void search(String keyword) {
        EditText box = screens.view("et_notice");
        box.setText(keyword);
        // Fires the search action on the box directly, as the keyboard's search key would, and
        // then settles so the filtered list is in place.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        screens.settle();
    }

    @Test
    public void pagesOfTenLoadUntilTheCountThenTheEndFooter() {
        assertEquals(11, list.getAdapter().getItemCount()); // 10 rows and the loading row
        scrollToEnd();
        scrollToEnd();
        // Row 23 is the last of the 24 notices, reached only after two page loads.
        assertEquals("春季学期开学典礼", rowText(23, "tv_notice_title"));
        scrollToEnd();
        assertEquals(25, list.getAdapter().getItemCount()); // 24 rows and the end footer
        assertTrue(screens.describe().contains("没有更多了"));
    }

    @Test
    public void searchFiltersAndAnEmptyResultShowsTheEmptyView() {
        search("考试");
        assertEquals("2018年秋季学期期末考试安排", rowText(0, "tv_notice_title"));
        assertEquals(5, list.getAdapter().getItemCount()); // 4 matches and the end footer
        search("没有这样的公告");
        assertTrue(screens.describe().contains("暂无数据"));
    }

    @Test
    public void openingANoticeShowsItAndClearsItsUnreadMark() {
        // The badge is found by id name in row 0. After the return it is looked up again by the
        // same id, because the row may have been rebound.
        View badge = list.findViewHolderForAdapterPosition(0).itemView.findViewById(
                list.getResources().getIdentifier("iv_notice_new", "id", list.getContext().getPackageName()));
        assertEquals(View.VISIBLE, badge.getVisibility());
        screens.item("recyclerView", 0);
        assertEquals(OucProNoticeDetailActivity.class, screens.current().getClass());
        assertEquals("2018年秋季学期期末考试安排", ((TextView) screens.view("tv_detail_title")).getText().toString());
        assertTrue(((TextView) screens.view("tv_detail_content")).getText().length() > 0);
        screens.click("back_layout");
        assertEquals(OucProNoticeActivity.class, screens.current().getClass());
        badge = list.findViewHolderForAdapterPosition(0).itemView.findViewById(badge.getId());
        assertEquals(View.GONE, badge.getVisibility());
    }
}
