package app.assistant.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Update;

import java.util.List;

@Dao
public interface BaseDao2<T> {
    // Odd thing, if return type is void will not return the row id.
    @Insert(onConflict= OnConflictStrategy.REPLACE)
    public void insert(T... items);

    @Insert(onConflict= OnConflictStrategy.REPLACE)
    public void insertAll(List<T> items);

    /**
     * Update changes only rows that already exist. Missing rows are not inserted.
     */
    @Update
    public void update(T... item);

    @Update
    public void updateAll(List<T> items);

}
