package app.notice;

/**
 * Actions for a screen that shows the notice list.
 */
public interface NoticeListView {

    void reload();

    void showFilter();

    void reportLocation();
}
