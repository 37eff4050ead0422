package app.notice;

import com.rensanix.noticewithbeidou.NoticeService;

public final class DismissDialogTask implements Runnable {
    public final NoticeService service;

    public DismissDialogTask(final NoticeService noticeService) {
        this.service = noticeService;
    }

    /**
     * Checks isShowing first, so running this after the dialog is closed does nothing.
     */
    @Override
    public final void run() {
        if (service.dialog.isShowing()) {
            service.dialog.dismiss();
        }
    }
}
