/*
 * Puts a local ORMLite database in front of another segmented data store. Reads try the database
 * first and fall back to the wrapped store. Data fetched from the wrapped store is queued through
 * a 500 ms debouncer and written as one segment row plus one row per item. A segment row carries
 * its update time; once that time plus the segment TTL has passed, the segment and its items are
 * deleted and the wrapped store is asked again. If either DAO cannot be created, getData and
 * updateData pass straight to the wrapped store; getItem checks only the item DAO.
 */
package de.cyreno.android.common.data.segmented;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.misc.TransactionManager;
import com.j256.ormlite.stmt.DeleteBuilder;

import de.cyreno.android.api.Api;
import de.cyreno.android.common.data.db.DatabaseHelper;
import de.cyreno.android.common.helper.DeBouncer;
import de.cyreno.android.common.helper.Futures;

import java.sql.SQLException;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import java8.util.concurrent.CompletableFuture;
import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

import org.joda.time.DateTime;

public abstract class DBSegmentedDataStore<D, S extends SegmentInfo, I extends ItemInfo<D>, SM extends DBSegmentModel, DM> extends SegmentedDataStoreDecorator<D, S, I> {

    /**
     * Null when DAO creation failed; every database path tests for null and falls back to the
     * wrapped store.
     */
    @Nullable
    private final Dao<SM, String> segmentDao;
    @Nullable
    private final Dao<DM, String> dataDao;

    @NonNull
    private final DeBouncer<PendingSaveData> saveDataDeBouncer;

    public DBSegmentedDataStore(@NonNull SegmentedDataStore<D, S, I> store, @NonNull Context context, @NonNull Class<SM> segmentModel, @NonNull Class<DM> dataModel) {
        super(store);

        final DatabaseHelper helper = OpenHelperManager.getHelper(context, DatabaseHelper.class);

        Dao<SM, String> tempDao;
        try {
            tempDao = helper.getDao(segmentModel);
        } catch (SQLException e) {
            tempDao = null;
        }
        segmentDao = tempDao;

        Dao<DM, String> tempDao2;
        try {
            tempDao2 = helper.getDao(dataModel);
        } catch (SQLException e) {
            tempDao2 = null;
        }
        dataDao = tempDao2;

        // doSaveData receives the pending saves collected by the debouncer as a Set.
        // PendingSaveData does not override equals, so two triggers for the same segment stay
        // separate entries and both are written.
        this.saveDataDeBouncer = new DeBouncer<>(500, TimeUnit.MILLISECONDS, this::doSaveData);
    }

    /**
     * now is the save time in milliseconds; readSegmentData adds the segment TTL to the model's
     * getUpdatedAt() to decide expiry.
     */
    protected abstract SM createSegmentModel(S segment, long now);
    protected abstract DM dataModelToDBModel(D dModel, SM segmentModel);
    protected abstract D dbModelToDataModel(DM mModel);
    /**
     * Column on the item row that holds the owning segment id; it is used both for lookup and for
     * deletion.
     */
    protected abstract String getDataSegmentIdFieldName();

    @NonNull
    @Override
    public CompletableFuture<? extends Collection<D>> getData(@NonNull S segment, @NonNull I itemInfo) {
        // Any failure in the database read or conversion, including an expired segment, becomes
        // null through exceptionally, which selects the wrapped-store path. An empty list from the
        // database counts as a hit and is returned as is.
        if (segmentDao != null && dataDao != null) {
            return readSegmentData(segment, segmentDao, dataDao)
                    .thenApply(d -> StreamSupport.stream(d).map(this::dbModelToDataModel).collect(Collectors.toList()))
                    .exceptionally(t -> null)
                    .thenCompose(data -> {
                        if (data == null) {
                            Log.v("DBSegmentedDataStore", "getData: no db data found -> querying api: " + segment.getSegmentId());

                            // The wrapped store's result is returned at once; writing it to the
                            // database is deferred to the debouncer.
                            return super.getData(segment, itemInfo).thenApply(Futures.sideEffect(data2 -> {
                                PendingSaveData pendingSaveData = new PendingSaveData(data2, segment);
                                saveDataDeBouncer.trigger(pendingSaveData);
                            }));

                        } else {
                            return CompletableFuture.completedFuture(data);
                        }
                    });
        }

        Log.d("DBSegmentedDataStore", "getData: no daos found, skipping db ops");
        // No database involvement at all when either DAO is missing.
        return super.getData(segment, itemInfo);
    }

    private CompletableFuture<List<DM>> readSegmentData(@NonNull S segment, @NonNull Dao<SM, String> segmentDao, @NonNull Dao<DM, String> dataDao) {
        // Runs on the default async executor, so database I/O stays off the calling thread.
        return CompletableFuture.supplyAsync(() -> {
            String segmentId = segment.getSegmentId();
            SM model;
            try {
                model = segmentDao.queryForId(segmentId);
            } catch (SQLException e) {
                Log.d("DBSegmentedDataStore", "readSegmentData: error reading segment " + segmentId, e);
                throw new RuntimeException(e);
            }

            // Example: updatedAt 1,000,000 ms and TTL 60,000 ms make the segment expire once now
            // passes 1,060,000 ms. The deletion is started but not awaited before the exception
            // signals a miss to getData.
            if (DateTime.now(Api.TIME_ZONE).isAfter(model.getUpdatedAt() + segment.getSegmentTTL())) {
                deleteSegment(segment);
                Log.d("DBSegmentedDataStore", "readSegmentData: segment expired" + segmentId);
                throw new RuntimeException("segment model expired");
            }

            try {
                // Returns every item row whose segment-id column equals this segment's id.
                return dataDao.queryForEq(getDataSegmentIdFieldName(), segmentId);
            } catch (SQLException e) {
                Log.d("DBSegmentedDataStore", "readSegmentData: error reading segment data " + segmentId, e);
                throw new RuntimeException(e);
            }

        });
    }

    /**
     * Each pending save runs in its own batch, so a failure is logged and the remaining segments
     * are still written.
     */
    private void doSaveData(Set<PendingSaveData> pendingSaves) {
        if (segmentDao != null && dataDao != null) {
            Log.d("DBSegmentedDataStore", String.format(Locale.ENGLISH, "doSaveData: called with %d segments", pendingSaves.size()));
            for (PendingSaveData it : pendingSaves) {
                final Collection<D> data = it.data;
                final SegmentInfo segmentInfo = it.segmentInfo;

                try {
                    dataDao.callBatchTasks(() -> {
                        Log.d("DBSegmentedDataStore", String.format(Locale.ENGLISH, "doSaveData: saving %d models for segment %s", data.size(), segmentInfo.getSegmentId()));

                        // first save segment data
                        SM segmentModel = createSegmentModel((S) segmentInfo, DateTime.now(Api.TIME_ZONE).getMillis());
                        // Item rows are built from the in-memory segment model and written before
                        // the segment row itself.
                        for (D dataModel : data) {
                            dataDao.createOrUpdate(dataModelToDBModel(dataModel, segmentModel));
                        }

                        // save segment infos
                        Log.v("DBSegmentedDataStore", "doSaveData: saving segment info " + segmentInfo.getSegmentId());
                        // createOrUpdate overwrites an existing segment row, which resets its
                        // update time and restarts the TTL.
                        segmentDao.createOrUpdate(segmentModel);
                        return null;
                    });
                } catch (Exception e) {
                    Log.d("DBSegmentedDataStore", "doSaveData: saving segment failed " + segmentInfo.getSegmentId(), e);
                }
            }
        }
    }

    /**
     * Item rows and the segment row are deleted in one transaction, so both go or neither does;
     * errors are swallowed. With no DAOs an already completed future is returned.
     */
    private CompletableFuture<Void> deleteSegment(S segmentInfo) {
        if (dataDao != null && segmentDao != null) {
            return CompletableFuture.runAsync(() -> {
                try {
                    TransactionManager.callInTransaction(dataDao.getConnectionSource(), () -> {
                        Log.v("DBSegmentedDataStore", "deleteSegment: deleting segment " + segmentInfo.getSegmentId());
                        DeleteBuilder<DM, String> deleteBuilder = dataDao.deleteBuilder();
                        deleteBuilder.where().eq(getDataSegmentIdFieldName(), segmentInfo.getSegmentId());
                        deleteBuilder.delete();

                        segmentDao.deleteById(segmentInfo.getSegmentId());
                        return null;
                    });
                } catch (Exception ignore) {
                }
            });
        }

        return CompletableFuture.completedFuture(null);
    }

    @NonNull
    @Override
    public CompletableFuture<Void> updateData(@NonNull D dataItem, @NonNull I itemInfo) {
        // The database write and the wrapped store's update run side by side, and the returned
        // future completes only when both have finished.
        return (dataDao != null && segmentDao != null
                ? CompletableFuture.runAsync(() -> {
            try {
                // Items whose segment has no stored row are not written, because
                // dataModelToDBModel needs the segment model.
                SM model = segmentDao.queryForId(itemInfo.getSegmentId(dataItem));
                if (model != null) {
                    Log.v("DBSegmentedDataStore", "updateData: updating segment data " + model.getSegmentId() + ", " + itemInfo.getItemId(dataItem));
                    dataDao.createOrUpdate(dataModelToDBModel(dataItem, model));
                }
            } catch (SQLException ignore) {
            }
        }) : CompletableFuture.completedFuture(null)).thenCombine(super.updateData(dataItem, itemInfo), ($, __) -> null);
    }

    @NonNull
    @Override
    public CompletableFuture<D> getItem(String itemId, I itemInfo) {
        if (dataDao == null) {
            return super.getItem(itemId, itemInfo);
        }

        return CompletableFuture.supplyAsync(() -> {
            try {
                DM item = dataDao.queryForId(itemId);
                return item != null ? dbModelToDataModel(item) : null;
            } catch (SQLException e) {
                // Any SQL error is mapped to null by the following exceptionally, which sends the
                // lookup to the wrapped store.
                throw new RuntimeException();
            }
        }).exceptionally(it -> null).thenCompose(it -> {
            if (it == null) {
                // An item fetched from the wrapped store goes through updateData, which writes it
                // only if its segment row exists and also forwards the update to the wrapped
                // store.
                return super.getItem(itemId, itemInfo).thenApply(Futures.sideEffect(item -> updateData(item, itemInfo)));
            } else {
                return CompletableFuture.completedFuture(it);
            }
        });
    }

    /**
     * Pairs fetched items with their segment until the debouncer flushes them.
     */
    private final class PendingSaveData {
        private final Collection<D> data;
        private final S segmentInfo;

        public PendingSaveData(Collection<D> data, S segmentInfo) {
            this.data = data;
            this.segmentInfo = segmentInfo;
        }
    }
}
