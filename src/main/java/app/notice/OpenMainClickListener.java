package app.notice;

import android.content.Intent;
import android.view.View;

import com.rensanix.noticewithbeidou.NoticeService;
import com.rensanix.noticewithbeidou.ui.MainActivity;

public final class OpenMainClickListener implements View.OnClickListener {
    public final NoticeService service;

    public OpenMainClickListener(final NoticeService noticeService) {
        this.service = noticeService;
    }

    @Override
    public final void onClick(final View view) {
        Intent intent = new Intent(service, MainActivity.class);
        // Starting an activity from a service context requires NEW_TASK.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        service.startActivity(intent);
        service.dialog.dismiss();
    }
}
