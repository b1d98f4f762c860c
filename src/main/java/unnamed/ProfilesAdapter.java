/*
 * The adapter holds no row data. Count, line texts and tap handling all go to the presenter given
 * in bind. Both bind and updateSyncState redraw every row so it rereads the presenter.
 */
package unnamed;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garnolor.android.myhrs.myprofiles.ProfilesPresenter;
import com.garnolor.cn.android.R;

/**
 * Rows of the reservation profile list, read from the presenter; a tap on a row opens that profile
 * for editing.
 */
public class ProfilesAdapter extends RecyclerView.Adapter<ProfilesAdapter.ProfileViewHolder> {

    private ProfilesPresenter presenter;

    public ProfilesAdapter() {
    }

    public void bind(ProfilesPresenter presenter) {
        this.presenter = presenter;
        // Row count and texts may change completely with a new presenter, so every row is redrawn.
        notifyDataSetChanged();
    }

    public void updateSyncState() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Until bind there are no rows, so onBindViewHolder never runs with a null presenter.
        return presenter == null ? 0 : presenter.getProfileCount();
    }

    @Override
    public ProfileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_profiles_list_item, parent, false);
        return new ProfileViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ProfileViewHolder holder, int position) {
        showLine(holder.firstLine, presenter.getFirstLine(position));
        showLine(holder.secondLine, presenter.getSecondLine(position));
        showLine(holder.thirdLine, presenter.getThirdLine(position));
        showLine(holder.fourthLine, presenter.getFourthLine(position));
        holder.itemView.setOnClickListener(v -> {
            // The position is read at tap time, because rows can move without being bound again.
            // NO_POSITION means the row was removed or its layout is pending.
            int adapterPosition = holder.getAdapterPosition();
            if (adapterPosition != RecyclerView.NO_POSITION) {
                presenter.editProfile(adapterPosition);
            }
        });
    }

    /** A line without text (a profile without guests) takes no room in the row. */
    private static void showLine(TextView line, String text) {
        line.setText(text);
        // GONE rather than INVISIBLE lets the lines below move up.
        line.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    /**
     * Looks up the four lines once per created row, so rebinding needs no findViewById.
     */
    public static class ProfileViewHolder extends RecyclerView.ViewHolder {
        final TextView firstLine;
        final TextView secondLine;
        final TextView thirdLine;
        final TextView fourthLine;

        ProfileViewHolder(View itemView) {
            super(itemView);
            firstLine = itemView.findViewById(R.id.profile_first_line);
            secondLine = itemView.findViewById(R.id.profile_second_line);
            thirdLine = itemView.findViewById(R.id.profile_third_line);
            fourthLine = itemView.findViewById(R.id.profile_fourth_line);
        }
    }
}
