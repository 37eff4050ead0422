/*
 * Loads one notice's detail for the detail fragment. A record already in the database is emitted
 * to the subscriber. Otherwise the detail is fetched from the API, saved by SaveDetailConsumer on
 * the io thread, and delivered to DetailObserver on the main thread. Either way the emitter
 * completes at once, and in the network case the outer stream emits nothing.
 */
package app.notice.catalog;

import android.os.RemoteException;

import com.rensanix.noticewithbeidou.database.NoticeDB;
import com.rensanix.noticewithbeidou.network.model.DetailInfo;
import com.talderix.chart.support.ChartSupport;
import material.util.MaterialUtils;
import app.sdk.SdkImpl;
import app.sdk.SdkManager;

import java.util.Objects;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public final class LoadDetailAction implements ObservableOnSubscribe {

    public final InformationDetailFragment fragment;

    public LoadDetailAction(InformationDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        /// 从数据库中查询详情记录
        DetailInfo detailInfo = NoticeDB.getInstance().informationDao()
                .findById(fragment.information.getId());
        if (detailInfo != null) {
            /// 若存在，跳转到加载内容
            emitter.onNext(detailInfo);

        } else {
            /// 若不存在，通过Api获取并保存到数据库，加载内容
            int informationId = fragment.information.getId();
            // A null SdkImpl instance throws NullPointerException here. The shared SdkManager is
            // created on first use.
            Objects.requireNonNull(SdkImpl.getInstance());
            if (SdkManager.instance == null) {
                SdkManager.instance = new SdkManager();
            }
            SdkManager sdkManager = SdkManager.instance;
            // A manager without a context has not been initialised. RxJava routes the thrown
            // exception to the subscriber as an error.
            if (sdkManager.context == null) {
                throw new IllegalStateException("XnSdk must init first");
            }
            // Stays null when there is no ChartSupport or its call throws RemoteException. The
            // request is still sent with null.
            String chartSupportInfo = null;
            ChartSupport chartSupport = sdkManager.chartSupport;
            if (chartSupport != null) {
                try {
                    chartSupportInfo = chartSupport.getChartSupportInfo();
                } catch (RemoteException exception) {
                    exception.printStackTrace();
                }
            }
            // The response is saved by SaveDetailConsumer before being observed on the main
            // thread.
            Observable observable = MaterialUtils.createApi()
                    .getDetailInfo(informationId, chartSupportInfo)
                    .subscribeOn(Schedulers.io())
                    .doOnNext(SaveDetailConsumer.INSTANCE)
                    .observeOn(AndroidSchedulers.mainThread());
            // This inner subscription is separate from the outer emitter, which completes right
            // after without waiting for the response.
            observable.subscribe(new DetailObserver(fragment));
        }
        emitter.onComplete();

    }

}
