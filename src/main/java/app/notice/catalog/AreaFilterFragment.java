/*
 * Builds the filter panel for areas and dates. createBinding inflates fragment_filter and checks
 * each required view. initView starts an Observable from LoadAreasAction, whose emissions go to
 * AreaGridBinder. It then gives all four buttons one shared FilterClickListener and sets up both
 * date pickers. onAttach keeps the host as filterListener when the host implements FilterListener.
 * parseDate turns yyyy/MM/dd text into epoch milliseconds. AreaAdapter shows one CheckBox per
 * Area, and selectedAreas decides which rows appear checked.
 */
package app.notice.catalog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.base.fragment.BaseFragment;
import app.binding.CheckBoxBinding;
import app.binding.DateFilterBinding;
import app.http.SchedulerTransformer;
import com.rensanix.noticewithbeidou.R;
import com.rensanix.noticewithbeidou.network.model.Area;
import com.talderix.baselib.widget.DateSelectView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import io.reactivex.rxjava3.core.Observable;

public class AreaFilterFragment extends BaseFragment<DateFilterBinding> {

    public List<Area> areas;
    public int selectedIndex = -1;
    public final List<String> areaNames = new ArrayList<>();
    public AreaAdapter areaAdapter;
    /**
     * Stays null unless the context given to onAttach implements FilterListener, so code that
     * calls it has to allow for null.
     */
    public FilterListener filterListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public DateFilterBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        @SuppressWarnings("ConstantConditions")
        View rootView = inflater.inflate(R.layout.fragment_filter, container, false);
        // viewId is updated before each lookup. When a lookup returns null, the nesting stops at
        // that first missing view, and the code below names it in the exception.
        int viewId = R.id.btn_cancel;
        Button btnCancel = rootView.findViewById(viewId);
        if (btnCancel != null) {
            viewId = R.id.btn_confirm;
            Button btnConfirm = rootView.findViewById(viewId);
            if (btnConfirm != null) {
                viewId = R.id.btn_parent;
                Button btnParent = rootView.findViewById(viewId);
                if (btnParent != null) {
                    viewId = R.id.btn_reset;
                    Button btnReset = rootView.findViewById(viewId);
                    if (btnReset != null) {
                        viewId = R.id.date_end;
                        DateSelectView dateEnd = rootView.findViewById(viewId);
                        if (dateEnd != null) {
                            viewId = R.id.date_start;
                            DateSelectView dateStart = rootView.findViewById(viewId);
                            if (dateStart != null) {
                                viewId = R.id.ll_bottom;
                                LinearLayout llBottom = rootView.findViewById(viewId);
                                if (llBottom != null) {
                                    viewId = R.id.rv_area;
                                    RecyclerView rvArea = rootView.findViewById(viewId);
                                    if (rvArea != null) {
                                        // The root of fragment_filter must be a ConstraintLayout,
                                        // or this cast throws ClassCastException.
                                        return new DateFilterBinding((ConstraintLayout) rootView,
                                            btnCancel,
                                            btnConfirm,
                                            btnParent,
                                            btnReset,
                                            dateEnd,
                                            dateStart,
                                            llBottom,
                                            rvArea
                                        );
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a findViewById returned null. getResourceName turns the stored id into
        // a name of the form package:id/name, for the exception message.
        String missingId = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public void initView() {
        // 加载地区列表
        Observable.create(new LoadAreasAction(this))
            .compose(SchedulerTransformer.INSTANCE)
            .doOnNext(new AreaGridBinder(this))
            .subscribe();

        // 监听各按钮点击
        setClickListeners(new FilterClickListener(this),
            binding.btnParent, binding.btnConfirm, binding.btnReset, binding.btnCancel);

        // One Calendar snapshot gives both pickers the same window. If the current year is Y,
        // startYear is Y - 1 and endYear is Y + 1.
        Calendar calendar = Calendar.getInstance();
        DateSelectView dateStart = binding.startDate;
        dateStart.startYear = calendar.get(Calendar.YEAR) - 1;
        // hintText is assigned, and the same value is read back as a String. It replaces the shown
        // text only when the view is still empty, so any date already entered stays.
        String startHint = (String) (dateStart.hintText = getString(R.string.select_date));
        if (dateStart.getText().length() == 0) {
            dateStart.setText(startHint);
        }
        dateStart.endYear = calendar.get(Calendar.YEAR) + 1;
        dateStart.cycleEnabled = false;
        dateStart.activity = getActivity();
        // createPicker runs last, after the year range, the cycle flag and the activity are all
        // set on the view.
        dateStart.createPicker();

        DateSelectView dateEnd = binding.endDate;
        dateEnd.startYear = calendar.get(Calendar.YEAR) - 1;
        String endHint = (String) (dateEnd.hintText = getString(R.string.select_date));
        if (dateEnd.getText().length() == 0) {
            dateEnd.setText(endHint);
        }
        dateEnd.endYear = calendar.get(Calendar.YEAR) + 1;
        dateEnd.cycleEnabled = false;
        dateEnd.activity = getActivity();
        dateEnd.createPicker();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // There is no else branch, so a host that does not implement FilterListener leaves the
        // field as it was.
        if (context instanceof FilterListener) {
            filterListener = (FilterListener) context;
        }
    }

    /**
     * 将时间字符串转换为时间戳
     *
     * @param dateStr 时间字符串
     * @return 时间戳，解析失败时为 -1
     */
    public long parseDate(CharSequence dateStr) {
        // A new SimpleDateFormat is built on each call, so calls share no formatter. A parse
        // failure returns -1. Parsing is lenient by default, so a month of 13 rolls into January
        // of the next year. Text after a valid date is ignored. A null dateStr throws
        // NullPointerException at toString instead of returning -1.
        @SuppressLint("SimpleDateFormat")
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());
        try {
            Date date = format.parse(dateStr.toString());
            return date != null ? date.getTime() : -1;
        } catch (ParseException e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * 选择事件.
     */
    public interface FilterListener {

        void onClose();

        void onConfirm(String regionName, String regionIds, String start, String end);

        void onAreasMissing();
    }

    // RecyclerView Adapter
    public static class AreaAdapter extends RecyclerView.Adapter {

        /**
         * The rows whose Area is in this list render checked. contains uses Area.equals, so
         * matching follows whatever equality Area defines.
         */
        public final List<Area> selectedAreas = new ArrayList<>();
        public List<Area> areas;

        public AreaAdapter(List<Area> areas) {
            this.areas = areas;
        }

        /**
         * selectedAreas is cleared before the list is swapped, so no checked state carries over to
         * the new areas. notifyDataSetChanged then rebinds every row.
         */
        public void setAreas(List<Area> areas) {
            this.selectedAreas.clear();
            this.areas = areas;
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The layout root itself is cast to CheckBox, so item_area must have a CheckBox as its
            // root. attachToRoot is false because RecyclerView adds the view itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_area, parent, false);
            Objects.requireNonNull(view, "rootView");
            CheckBox checkBox = (CheckBox) view;
            CheckBoxBinding binding = new CheckBoxBinding(checkBox);
            return new AreaViewHolder(binding);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            AreaViewHolder holder = (AreaViewHolder) viewHolder;
            // The constructor stores the list it is given, so areas must not be null here or in
            // getItemCount.
            Area area = areas.get(position);
            holder.binding.rootView.setText(area.getName());
            // The old listener is removed before the checked state is set, and the new one attached
            // after. Otherwise a recycled holder's old listener would fire for the previous area when
            // setChecked runs.
            holder.binding.rootView.setOnCheckedChangeListener(null);
            holder.binding.rootView.setChecked(selectedAreas.contains(area));
            holder.binding.rootView.setOnCheckedChangeListener(new AreaCheckListener(this, area));
        }

        @Override
        public int getItemCount() {
            return areas.size();
        }

        public static class AreaViewHolder extends RecyclerView.ViewHolder {
            public final CheckBoxBinding binding;

            public AreaViewHolder(CheckBoxBinding binding) {
                super(binding.rootView);
                this.binding = binding;
            }
        }
    }
}
