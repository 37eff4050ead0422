/*
 * Handles the area-and-date filter panel's buttons by view id. The parent button opens a picker of
 * top-level area names. Confirm checks the dates, then builds a region label and a comma-separated
 * id list from the chosen parent and its checked children, and sends them with the time bounds to
 * filterListener. Reset restores the date hints and clears every area choice. The handler shares
 * selectedIndex, areas, areaNames and areaAdapter with LoadAreasAction and the area binders.
 */
package app.notice.catalog;

import android.view.View;

import com.rensanix.noticewithbeidou.R;
import com.rensanix.noticewithbeidou.network.model.Area;

import app.base.ToastUtil;
import app.picker.PickedListDialog;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public final class FilterClickListener implements View.OnClickListener {

    public final AreaFilterFragment fragment;

    public FilterClickListener(AreaFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_parent) {
            /// 通知（局、部）
            if (fragment.areaNames.isEmpty()) {
                // With no names there is nothing to pick, so the user sees a toast and
                // onAreasMissing is called instead.
                ToastUtil.showToast(R.string.get_areas_failure);
                fragment.filterListener.onAreasMissing();

            } else {
                PickedListDialog pickerDialog = new PickedListDialog();
                pickerDialog.callback = new AreaPickerCallback(fragment);
                pickerDialog.items = fragment.areaNames;
                // The dialog opens on the current choice. When no area is chosen, -1 is passed
                // through.
                pickerDialog.selectedIndex = fragment.selectedIndex;
                FragmentManager fragmentManager = fragment.getFragmentManager();
                /// 尚未添加时才显示
                if (!pickerDialog.isAdded()) {
                    /// 通过反射设置对话框的显示状态
                    try {
                        // These DialogFragment fields get the values its own show() would set
                        // before an add. A reflection failure is only printed, and the add still
                        // goes ahead.
                        Field dismissedField = DialogFragment.class.getDeclaredField("mDismissed");
                        dismissedField.setAccessible(true);
                        dismissedField.set(pickerDialog, Boolean.FALSE);
                        Field shownField = DialogFragment.class.getDeclaredField("mShownByMe");
                        shownField.setAccessible(true);
                        shownField.set(pickerDialog, Boolean.TRUE);
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                    // getFragmentManager is null when the fragment is detached. requireNonNull
                    // then throws NullPointerException instead of adding the dialog.
                    Objects.requireNonNull(fragmentManager);
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    // Adds the dialog with no container and no tag, then commits the transaction.
                    transaction.add(pickerDialog, null);
                    transaction.commitAllowingStateLoss();
                }
            }

        } else if (id == R.id.btn_confirm) {
            /// 确定
            long startTime = fragment.parseDate(fragment.binding.startDate.getText());
            // An unset date parses to -1. If only the start date is set, endTime (-1) is below
            // startTime, so the toast fires. If only the end date is set, the check passes.
            long endTime = fragment.parseDate(fragment.binding.endDate.getText());
            /// 如果endDate < startDate，提示用户修改，不能发起查询
            if (endTime < startTime) {
                ToastUtil.showToast(R.string.date_during_error);
                return;
            }
            if (fragment.filterListener != null) {
                // regionId stays null when no parent is chosen, and the label then falls back to
                // the fixed default name.
                String regionId = null;
                /// 区域名称
                StringBuilder stringBuilder = new StringBuilder();
                /// 已经选择了区域
                if (fragment.selectedIndex != -1) {
                    /// 选择的区域
                    List<Area> selectAreas = new ArrayList<>(fragment.areaAdapter.selectedAreas);
                    /// 插入父级
                    selectAreas.add(0, fragment.areas.get(fragment.selectedIndex));
                    /// 区域ID
                    Set<Integer> regionIds = new HashSet<>();
                    // Entry 0 is the parent and gets the bureau suffix. Each child gets the
                    // department suffix, and entries are joined by '/'. Parent P with child C
                    // gives P+bureau+"/"+C+department.
                    for (int i = 0; i < selectAreas.size(); i++) {
                        regionIds.add(selectAreas.get(i).getId());
                        stringBuilder.append(selectAreas.get(i).getName())
                                .append(fragment.getString(i == 0 ?
                                        R.string.maritime_bureau :
                                        R.string.marine_department));
                        if (i != selectAreas.size() - 1) {
                            stringBuilder.append("/");
                        }
                    }
                    /// [50, 51] -> 50,51
                    regionId = regionIds.toString();
                    // The set always holds at least the parent id, so there are brackets to strip.
                    // Ids follow HashSet iteration order, not selection order.
                    regionId = regionId.substring(1, regionId.length() - 1).replace(" ", "");
                }
                /// 缺省值
                if (stringBuilder.length() == 0) {
                    stringBuilder.append("中国长江海事局");
                }
                String regionName = stringBuilder.toString();
                /// -1表示未选择日期
                String startTimeStr = startTime == -1 ? null : String.valueOf(startTime);
                /// 截止至endDate当天的最后一毫秒
                String endTimeStr = endTime == -1 ? null :
                        String.valueOf(TimeUnit.DAYS.toMillis(1L) + (endTime - 1L));
                // Null means no region or no date bound. The end bound adds one day minus 1 ms, so
                // endTime 0 gives 86399999.
                fragment.filterListener.onConfirm(regionName, regionId, startTimeStr, endTimeStr);
            }
            // onClose runs after every confirm, including when onConfirm ran.
            if (fragment.filterListener != null) {
                fragment.filterListener.onClose();
            }

        } else if (id == R.id.btn_reset) {
            /// 重置
            fragment.binding.startDate.setText(fragment.binding.startDate.hintText);
            fragment.binding.startDate.createPicker();
            fragment.binding.endDate.setText(fragment.binding.endDate.hintText);
            fragment.binding.endDate.createPicker();
            /// 当前无选择项
            fragment.selectedIndex = -1;
            fragment.binding.btnParent.setText(R.string.no_choice_area);
            AreaFilterFragment.AreaAdapter areaAdapter = fragment.areaAdapter;
            // selectedAreas is cleared in place because AreaCheckListener writes to this same
            // list. areas is given a new empty list, and notifyDataSetChanged then empties the
            // grid.
            areaAdapter.selectedAreas.clear();
            areaAdapter.areas = new ArrayList<>();
            areaAdapter.notifyDataSetChanged();

        } else if (id == R.id.btn_cancel) {
            /// 取消
            if (fragment.filterListener != null) {
                fragment.filterListener.onClose();
            }

        }
    }

}
