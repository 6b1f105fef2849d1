/*
 * Wraps one greenDAO session on jinyongReader.db behind a lazily built singleton. It offers
 * bookshelf rows keyed by Bid, chapter lists keyed by BookID, and reads of the index and item
 * tables. The database opens when the first instance is constructed, so the first getsInstance
 * call does that work and later calls share the same session.
 */
package com.tortero.www.db;

import android.util.Log;

import com.tortero.www.MyApplication;
import com.tortero.www.jywx.Entity.BookShelf;
import com.tortero.www.jywx.Entity.ChapterEntity;
import com.nortenor.www.db.BookShelfDao;
import com.nortenor.www.db.ChapterEntityDao;
import com.nortenor.www.db.DaoMaster;
import com.nortenor.www.db.DaoSession;
import com.nortenor.www.db.ItemEntityDao;

import java.util.List;

import org.greenrobot.greendao.database.Database;

public class DbseeionHelper {

    private static volatile DbseeionHelper sInstance;

    private DaoSession mSession;

    public DbseeionHelper() {

        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(MyApplication.getMyApplication(), "jinyongReader.db", null);
        Database writableDatabase = helper.getWritableDb();
        mSession = new DaoMaster(writableDatabase).newSession();

        Log.e("创建了 数据库", "");
    }

    public static DbseeionHelper getsInstance() {

        // Double-checked locking: the volatile field lets the unlocked first test see a finished
        // instance, and the second test inside the lock stops two threads from each building one.
        if (sInstance == null) {
            synchronized (DbseeionHelper.class) { //加锁 ，同步，
                if (sInstance == null) {
                    sInstance = new DbseeionHelper();
                }
            }
        }
        return sInstance;
    }


    public List<DetailEntity> getIndexList() {

        return mSession.getDetailEntityDao().queryBuilder().list();
    }


    public List<ItemEntity> getItemList(Integer class_id) {

        return mSession.getItemEntityDao().queryBuilder().where(ItemEntityDao.Properties.Class_id.eq(class_id)).list();
    }


    public void addBookShelf(BookShelf bookShelf) {

        // Upsert by Bid: if no row is stored the object is inserted, and if any row matches it is
        // updated with the passed object.
        List<BookShelf> list = mSession.getBookShelfDao().queryBuilder().where(BookShelfDao.Properties.Bid.eq(bookShelf.getBid())).list();
        if (list == null || list.size() == 0) {

            mSession.getBookShelfDao().insert(bookShelf) ;
        }else {

            mSession.getBookShelfDao().update(bookShelf);
        }
    }

    public BookShelf getBookShelf(int id) {
        List<BookShelf> list = mSession.getBookShelfDao().queryBuilder().where(BookShelfDao.Properties.Bid.eq(id)).list();
        if (list == null || list.size() == 0) {

            return null;
        }else {

            return list.get(0) ;
        }
    }


    public List<BookShelf> getBookShelfList() {

        return mSession.getBookShelfDao().queryBuilder().orderDesc(BookShelfDao.Properties.Readdate).list();
    }


    public void deleteShelList() {

        mSession.getBookShelfDao().deleteAll();

    }

    public void deleteChapterList() {

        mSession.getChapterEntityDao().deleteAll();

    }

    public void addChapterList(List<ChapterEntity> chapterList, int gid) {
        //已有章节则跳过，新列表不为空才写入
        List<ChapterEntity> oldList = getChapterList(gid);
        // Skips only when more than one chapter is already stored for gid. With one stored row the
        // new list is still written; with two or more it is not.
        if (oldList != null && oldList.size() > 1) return;
        if (chapterList != null && chapterList.size() != 0) {

            // Writes the whole list in one transaction, replacing rows whose keys already exist.
            mSession.getChapterEntityDao().insertOrReplaceInTx(chapterList);

        }

    }


    public List<ChapterEntity> getChapterList(int id) {

        return mSession.getChapterEntityDao().queryBuilder().where(ChapterEntityDao.Properties.BookID.eq(id)).list();
    }


}
