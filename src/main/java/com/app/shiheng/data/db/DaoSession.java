/*
 * Builds a greenDAO session over one database whose only DAO is ChatUserDao, registered for
 * ChatUser and handed out through getChatUserDao.
 */
package com.app.shiheng.data.db;

import com.app.shiheng.data.db.table.ChatUser;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * greenDAO session holding the app's DAOs.
 */
public class DaoSession extends AbstractDaoSession {

    private final ChatUserDao chatUserDao;

    public DaoSession(Database db, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // The config is cloned so the identity scope set up below belongs to this session alone.
        // The map must hold an entry for ChatUserDao, because a missing one makes get return null
        // and clone throw.
        DaoConfig chatUserDaoConfig = daoConfigMap.get(ChatUserDao.class).clone();
        chatUserDaoConfig.initIdentityScope(type);
        chatUserDao = new ChatUserDao(chatUserDaoConfig, this);
        registerDao(ChatUser.class, chatUserDao);
    }

    public ChatUserDao getChatUserDao() {
        return chatUserDao;
    }
}
