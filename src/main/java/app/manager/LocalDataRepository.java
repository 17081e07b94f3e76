package app.manager;

import com.selviro.ai.database.FeatureAiDatabase;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class LocalDataRepository {
   //数据库
   public FeatureAiDatabase database;
   //线程池
   public static final ExecutorService executor;

   static {
      // There is one worker thread, so queued tasks run one at a time in the order they were
      // submitted.
      executor = Executors.newSingleThreadExecutor();
   }

   /*** 根据 ID 加载记录 */
   public void loadRecord(long entityId, ResultCallback callback) {
      // Type 1 reads record_info by id. The callback runs on the executor thread.
      executor.execute(new EntityQueryTask(this, callback, entityId, 1));
   }

   /*** 根据 ID 删除记录 */
   public void deleteRecord(long entityId, ResultCallback callback) {
      // Type 3 deletes from record_info; the callback gets true on the executor thread.
      executor.execute(new EntityQueryTask(this, callback, entityId, 3));
   }
}
