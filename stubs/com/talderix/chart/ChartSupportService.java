package com.talderix.chart;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.talderix.chart.support.ChartSupport;

/**
 * Stand-in for the chart app's support service (action com.talderix.chart.support.ChartSupportService
 * in the package com.talderix.chart), which can't be had here: it answers the support info a run sets.
 */
public class ChartSupportService extends Service {
    public String chartSupportInfo;

    @Override
    public IBinder onBind(Intent intent) {
        return new ChartSupport.Stub() {
            @Override
            public String getChartSupportInfo() {
                return chartSupportInfo;
            }
        };
    }
}
