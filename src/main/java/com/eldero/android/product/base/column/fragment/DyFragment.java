/*
 * Lets the user pick a channel's columns from the local cache, shown in two grids. The draggable
 * upper grid holds rows with isselect 1 and the lower grid holds the rest. getData splits the rows
 * read by ColumnBlf.getColInfo(channelId, channelId), so the "channelId" argument must be set
 * before the view is created. Tapping a lower tile moves it up and writes it to the database at
 * once, while removing an upper tile only moves it down in memory. update() then writes every
 * tile: upper tiles get their grid index as orderid, and lower ones keep theirs with isselect 0.
 */
package com.eldero.android.product.base.column.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.eldero.android.R;
import com.eldero.android.product.base.column.adapter.DyGridAdapter;
import com.eldero.android.product.base.column.model.ColumnBlf;
import com.eldero.android.product.base.column.model.ColumnEntity;
import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.product.view.dynamicgrid.BaseDynamicGridAdapter;
import com.eldero.android.product.view.dynamicgrid.DynamicGridView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

/**
 * 栏目选择：上方为已订阅栏目(编辑时可拖动排序、删除)，下方为更多栏目(点击添加)
 */
public class DyFragment extends Fragment {

    /**
     * Lets the host react when the upper grid enters or leaves edit mode; isInEdit is the new
     * state.
     */
    public interface onEditModeChangeNotifyActivityListener {
        void onEditModeChangeNotifyActivity(boolean isInEdit);
    }

    /**
     * position is the tapped tile's index in the upper grid, not a row id.
     */
    public interface onGridItemClickListener {
        void onGridItemClick(int position);
    }

    /**
     * Called after a lower tile has been moved into the upper grid and saved as subscribed.
     */
    public interface OnTabAddListener {
        void onTabAdd(ColumnEntity entity);
    }

    private String channelId;
    private DynamicGridView dy_grid;
    private GridView more_grid;
    private DyGridAdapter dyAdapter;
    private BaseDynamicGridAdapter moreAdapter;
    private DbManager db;
    private onEditModeChangeNotifyActivityListener onEditModeChangeListener;
    private onGridItemClickListener onGridItemClickListener;
    private OnTabAddListener onTabAddListener;

    public void setOnEditModeChangeListener(onEditModeChangeNotifyActivityListener listener) {
        this.onEditModeChangeListener = listener;
    }

    public void setOnGridItemClickListener(onGridItemClickListener listener) {
        this.onGridItemClickListener = listener;
    }

    public void setOnTabAddListener(OnTabAddListener listener) {
        this.onTabAddListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dy_fragment, container, false);
        // Used as both topid and parid in the cache query, so only rows whose parid equals the
        // channel id are shown.
        channelId = getArguments().getString("channelId");
        // Same database name and version as ColumnBlf, so update() writes to the same cate rows
        // that getData read.
        db = x.getDb(new DbManager.DaoConfig().setDbName(BaseConfig.DB_NAME).setDbVersion(BaseConfig.DB_VERSION)
                .setAllowTransaction(true).setDbUpgradeListener(null));
        dy_grid = (DynamicGridView) view.findViewById(R.id.dy_grid);
        more_grid = (GridView) view.findViewById(R.id.more_grid);
        // Both adapters start empty and are filled by getData at the end of this method.
        dyAdapter = new DyGridAdapter(getActivity(), new ArrayList<ColumnEntity>(), 4, dy_grid);
        moreAdapter = new BaseDynamicGridAdapter(getActivity(), new ArrayList<ColumnEntity>(), 4) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = LayoutInflater.from(getContext()).inflate(R.layout.sd_moreservice_grid_onlytitle_item, parent, false);
                }
                ((TextView) convertView.findViewById(R.id.tv_name)).setText(getItem(position).getResourceName());
                return convertView;
            }
        };
        // Adapters must be attached before setListener, which registers a callback on dyAdapter,
        // and before getData fills them.
        dy_grid.setAdapter(dyAdapter);
        more_grid.setAdapter(moreAdapter);
        setListener();
        getData();
        return view;
    }

    private void setListener() {
        dy_grid.setOnEditModeChangeListener(new DynamicGridView.OnEditModeChangeListener() {
            @Override
            public void onEditModeChanged(boolean inEditMode) {
                if (onEditModeChangeListener != null) {
                    onEditModeChangeListener.onEditModeChangeNotifyActivity(inEditMode);
                }
            }
        });
        dy_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (onGridItemClickListener != null) {
                    onGridItemClickListener.onGridItemClick(position);
                }
            }
        });
        // An upper tile removed by its adapter goes to the end of the lower grid with no database
        // write. It keeps its old orderid and isselect until update() or getData runs.
        dyAdapter.setOnBackRemovePositionListener(new DyGridAdapter.onBackRemovePositionListener() {
            @Override
            public void onBackRemovePosition(int position) {
                moreAdapter.add(dyAdapter.remove(position));
            }
        });
        more_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tile is appended to the upper grid, so its orderid is the new last index:
                // with four upper tiles, adding one gives a count of 5 and orderid 4. It is saved
                // with isselect 1 before the host is told.
                ColumnEntity entity = moreAdapter.remove(position);
                dyAdapter.add(entity);
                save(entity, 1, dyAdapter.getCount() - 1);
                if (onTabAddListener != null) {
                    onTabAddListener.onTabAdd(entity);
                }
            }
        });
    }

    /**
     * 从缓存读取已订阅和未订阅的栏目，放弃未保存的编辑
     */
    public void getData() {
        List<ColumnEntity> selected = new ArrayList<ColumnEntity>();
        List<ColumnEntity> more = new ArrayList<ColumnEntity>();
        // Rows come ordered by orderid ascending, and each list keeps that order. Only isselect 1
        // counts as subscribed; any other value lands in the lower grid.
        for (ColumnEntity entity : new ColumnBlf(getActivity(), null).getColInfo(channelId, channelId)) {
            (entity.getIsselect() == 1 ? selected : more).add(entity);
        }
        dyAdapter.set(selected);
        moreAdapter.set(more);
    }

    public void startEditMode() {
        dy_grid.startEditMode();
    }

    public void finishEditMode() {
        dy_grid.stopEditMode();
    }

    /**
     * 保存订阅和排序，返回已订阅栏目
     */
    public List<ColumnEntity> update() {
        // Each upper tile's orderid becomes its current index, which fixes the drag order: the
        // third tile is saved with orderid 2.
        List<ColumnEntity> selected = dyAdapter.getItems();
        for (int i = 0; i < selected.size(); i++) {
            save(selected.get(i), 1, i);
        }
        // Lower tiles keep their stored orderid; only isselect drops to 0.
        for (ColumnEntity entity : moreAdapter.getItems()) {
            save(entity, 0, entity.getOrderid());
        }
        // A new list holding the same entity objects, so the caller can change the list without
        // touching the adapter's own list.
        return new ArrayList<ColumnEntity>(selected);
    }

    /**
     * The entity is changed in memory first. Then only its isselect and orderid columns are
     * updated, in the row found by its id. A DbException is printed and swallowed, leaving the
     * in-memory values changed but the row as it was.
     */
    private void save(ColumnEntity entity, int isselect, int orderid) {
        entity.setIsselect(isselect);
        entity.setOrderid(orderid);
        try {
            db.update(entity, "isselect", "orderid");
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}
