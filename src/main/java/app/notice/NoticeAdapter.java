package app.notice;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.rensanix.noticewithbeidou.R;
import com.rensanix.noticewithbeidou.network.model.Information;

import app.binding.BadgeItemBinding;
import app.binding.RootBinding;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import androidx.viewbinding.ViewBinding;

public class NoticeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Types missing from this map fall back to the security icon in onBindViewHolder.
     */
    public static final HashMap<Integer, Integer> iconByType = new HashMap<>();

    static {
        // info type id -> icon
        iconByType.put(34, R.drawable.ic_channel_circle);
        iconByType.put(2, R.drawable.ic_control_circle);
        iconByType.put(3, R.drawable.ic_hydro_circle);
        iconByType.put(4, R.drawable.ic_security_circle);
    }

    public final Context context;
    public List<Information> items;
    public OnItemClickListener listener;

    public void setItems(List<Information> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public NoticeAdapter(Context context, List<Information> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // With no items the adapter still shows one row, the empty placeholder, which uses view
        // type 1.
        if (items == null || items.isEmpty()) {
            return 1;
        }
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (items == null || items.isEmpty()) {
            return 1;
        }
        return 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 1 inflates the empty layout; any other type inflates the item layout.
        if(viewType == 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_empty, parent, false);
            Objects.requireNonNull(view, "rootView");
            RootBinding emptyBinding = new RootBinding((ConstraintLayout) view);
            return new NoticeViewHolder(emptyBinding);
        }
        View view = LayoutInflater.from(context).inflate(R.layout.item_catalog, parent, false);
        // missingId always holds the view being looked up, so the exception names the first view
        // not found.
        int missingId = R.id.img_icon;
        ImageView iconView = view.findViewById(R.id.img_icon);
        if (iconView != null) {
            missingId = R.id.ll_title;
            LinearLayout titleLayout = view.findViewById(R.id.ll_title);
            if (titleLayout != null) {
                missingId = R.id.tv_comment;
                TextView commentView = view.findViewById(R.id.tv_comment);
                if (commentView != null) {
                    missingId = R.id.tv_datetime;
                    TextView dateView = view.findViewById(R.id.tv_datetime);
                    if (dateView != null) {
                        missingId = R.id.tv_title;
                        TextView titleView = view.findViewById(R.id.tv_title);
                        if (titleView != null) {
                            missingId = R.id.unread_sign;
                            View unreadSign = view.findViewById(R.id.unread_sign);
                            if (unreadSign != null) {
                                BadgeItemBinding articleItemBinding = new BadgeItemBinding((ConstraintLayout) view, iconView, titleLayout, commentView, dateView, titleView, unreadSign);
                                return new NoticeViewHolder(articleItemBinding);
                            }
                        }
                    }
                }
            }
        }
        // Thrown when any required view is absent from item_catalog.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        NoticeViewHolder viewHolder = (NoticeViewHolder) holder;
        // Only item bindings are filled; the empty placeholder has nothing to bind.
        if(viewHolder.binding instanceof BadgeItemBinding) {
            final Information info = items.get(position);
            BadgeItemBinding binding = (BadgeItemBinding) viewHolder.binding;
            Integer integer = iconByType.get(info.getInfoTypeId());
            binding.iconView.setImageDrawable(context.getDrawable(integer == null ? R.drawable.ic_security_circle : integer));
            binding.titleView.setText(info.getTittle());
            binding.commentView.setText(info.getComment());
            binding.dateView.setText(info.getCreateTime());
            // The row is redrawn with this position after a click, so it must match the item's
            // current index.
            viewHolder.binding.getRoot().setOnClickListener(new InfoClickListener(this, info, position));
            // Unread (1) shows the marker and primary text color; any other value hides it and
            // dims the title.
            if (info.getUnread() == 1) {
                binding.unreadSign.setVisibility(View.VISIBLE);
                binding.titleView.setTextColor(ContextCompat.getColor(context, R.color.colorTextPrimary));
            } else {
                binding.unreadSign.setVisibility(View.GONE);
                binding.titleView.setTextColor(ContextCompat.getColor(context, R.color.color_not_active));
            }
        }
    }

    public static class NoticeViewHolder extends RecyclerView.ViewHolder {

        /**
         * The root view of this binding is passed to the view holder.
         */
        public final ViewBinding binding;

        public NoticeViewHolder(@NonNull ViewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(Information info);
    }
}
