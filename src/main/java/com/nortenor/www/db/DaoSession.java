/*
 * Builds one database session over six entity DAOs and keeps them for the session's lifetime. The
 * constructor takes a shared map of per-DAO configurations and copies each one. It gives each copy
 * an identity scope of the requested type, builds the DAO on that copy with this session as its
 * owner, and registers the DAO under its entity class so the base session can route generic calls.
 * Callers then fetch DAOs through the getters, and clear() empties the cached entity scopes of all
 * six at once.
 */
package com.nortenor.www.db;

import com.tortero.www.db.BookMark;
import com.tortero.www.db.DetailEntity;
import com.tortero.www.db.ItemEntity;
import com.tortero.www.db.TypeEntity;
import com.tortero.www.jywx.Entity.BookShelf;
import com.tortero.www.jywx.Entity.ChapterEntity;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    /**
     * Session-owned copies of the shared configurations; each holds the identity scope its DAO
     * uses, which is why clear() works on these fields.
     */
    private final DaoConfig bookMarkDaoConfig;
    private final DaoConfig detailEntityDaoConfig;
    private final DaoConfig itemEntityDaoConfig;
    private final DaoConfig typeEntityDaoConfig;
    private final DaoConfig bookShelfDaoConfig;
    private final DaoConfig chapterEntityDaoConfig;

    private final BookMarkDao bookMarkDao;
    private final DetailEntityDao detailEntityDao;
    private final ItemEntityDao itemEntityDao;
    private final TypeEntityDao typeEntityDao;
    private final BookShelfDao bookShelfDao;
    private final ChapterEntityDao chapterEntityDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps the identity scope set up on the next line private to this session, so the
        // shared map entry can seed other sessions untouched; if the map has no entry for this DAO
        // class, get returns null and the clone call throws.
        bookMarkDaoConfig = daoConfigMap.get(BookMarkDao.class).clone();
        bookMarkDaoConfig.initIdentityScope(type);

        detailEntityDaoConfig = daoConfigMap.get(DetailEntityDao.class).clone();
        detailEntityDaoConfig.initIdentityScope(type);

        itemEntityDaoConfig = daoConfigMap.get(ItemEntityDao.class).clone();
        itemEntityDaoConfig.initIdentityScope(type);

        typeEntityDaoConfig = daoConfigMap.get(TypeEntityDao.class).clone();
        typeEntityDaoConfig.initIdentityScope(type);

        bookShelfDaoConfig = daoConfigMap.get(BookShelfDao.class).clone();
        bookShelfDaoConfig.initIdentityScope(type);

        chapterEntityDaoConfig = daoConfigMap.get(ChapterEntityDao.class).clone();
        chapterEntityDaoConfig.initIdentityScope(type);

        // Every config must already be cloned and scoped here, since each DAO is built on its
        // config; passing this lets the DAO reach back to its owning session.
        bookMarkDao = new BookMarkDao(bookMarkDaoConfig, this);
        detailEntityDao = new DetailEntityDao(detailEntityDaoConfig, this);
        itemEntityDao = new ItemEntityDao(itemEntityDaoConfig, this);
        typeEntityDao = new TypeEntityDao(typeEntityDaoConfig, this);
        bookShelfDao = new BookShelfDao(bookShelfDaoConfig, this);
        chapterEntityDao = new ChapterEntityDao(chapterEntityDaoConfig, this);

        // Registering by entity class lets the base session's generic methods, such as
        // insert(Object), find the matching DAO for an entity instance.
        registerDao(BookMark.class, bookMarkDao);
        registerDao(DetailEntity.class, detailEntityDao);
        registerDao(ItemEntity.class, itemEntityDao);
        registerDao(TypeEntity.class, typeEntityDao);
        registerDao(BookShelf.class, bookShelfDao);
        registerDao(ChapterEntity.class, chapterEntityDao);
    }
    
    /**
     * Empties the identity scope of each of the six configs, so later loads read rows again
     * instead of handing back cached instances.
     */
    public void clear() {
        bookMarkDaoConfig.clearIdentityScope();
        detailEntityDaoConfig.clearIdentityScope();
        itemEntityDaoConfig.clearIdentityScope();
        typeEntityDaoConfig.clearIdentityScope();
        bookShelfDaoConfig.clearIdentityScope();
        chapterEntityDaoConfig.clearIdentityScope();
    }

    /**
     * The getters return the single DAO instances built in the constructor; repeated calls give
     * the same object.
     */
    public BookMarkDao getBookMarkDao() {
        return bookMarkDao;
    }

    public DetailEntityDao getDetailEntityDao() {
        return detailEntityDao;
    }

    public ItemEntityDao getItemEntityDao() {
        return itemEntityDao;
    }

    public TypeEntityDao getTypeEntityDao() {
        return typeEntityDao;
    }

    public BookShelfDao getBookShelfDao() {
        return bookShelfDao;
    }

    public ChapterEntityDao getChapterEntityDao() {
        return chapterEntityDao;
    }

}
