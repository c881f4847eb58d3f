/*
 * Holds the database and a set of caches and prepared-statement pools as untyped fields, which
 * snapshot copies into a Bi.j_2 and DatabaseCallable reads. The no-argument constructor fills each
 * field with a Bi placeholder. The ChatDatabase_Impl constructor wires real caches, a ProfileDao
 * and StatementSql pools. The int constructor leaves every field null. runInTransaction runs a
 * RunBlock either straight away or through a coroutine context.
 */
package app.repository;

import sharing.SharingRepository;

import buffers.Buffer;

import caches.IntCache;
import caches.ListCache;
import caches.SizedCache;

import app.database.StatementSql;

import app.database2.ProfileDao;

import M4.H_2;
import M4.y_2;

import time.Clock;

import tasks.RunBlock;

import io.getstream.chat.android.offline.repository.database.internal.ChatDatabase_Impl;

public final class DatabaseRepository {
   public Object database;
   public Object daoProvider;
   public Object channelCache;
   public Object messageCache;
   public Object userCache;
   public Object reactionCache;
   public Object pollCache;
   public Object memberCache;
   public Object draftCache;
   public Object channelQuery;
   public Object messageQuery;
   public Object pendingQuery;

   public DatabaseRepository() {
      this.database = new Bi.i_2();
      this.daoProvider = new Bi.i_2();
      this.channelCache = new Bi.i_2();
      this.messageCache = new Bi.i_2();
      this.userCache = new Bi.a_2(0.0F);
      this.reactionCache = new Bi.a_2(0.0F);
      this.pollCache = new Bi.a_2(0.0F);
      this.memberCache = new Bi.a_2(0.0F);
      this.draftCache = new Bi.e_2(0);
      this.channelQuery = new Bi.e_2(0);
      this.messageQuery = new Bi.e_2(0);
      this.pendingQuery = new Bi.e_2(0);
   }

   public DatabaseRepository(ChatDatabase_Impl database) {
      this.channelCache = new Clock(16);
      this.messageCache = new SharingRepository(19);
      this.userCache = new Buffer(11);
      this.reactionCache = new IntCache(0);
      this.pollCache = new ListCache();
      this.memberCache = new SizedCache(5);
      this.draftCache = new IntCache(1);
      this.database = database;
      // ProfileDao receives this while channelQuery, messageQuery and pendingQuery are still null,
      // because they are assigned after it.
      this.daoProvider = new ProfileDao(this, database);
      this.channelQuery = new StatementSql(database, 8);
      // messageQuery is the pool that DatabaseCallable kind 0 takes its statement from.
      this.messageQuery = new StatementSql(database, 9);
      new StatementSql(database, 10);
      new StatementSql(database, 11);
      this.pendingQuery = new StatementSql(database, 12);
   }

   public static void releaseEntry(a.a_2 entry) {
      if (entry instanceof Bi.i_2) {
         ((Bi.i_2) entry).getClass();
         return;
      }
      if (entry instanceof Bi.d_2) {
         ((Bi.d_2) entry).getClass();
      }
   }

   /**
    * Copies fields by reference with casts. A field whose object is not of the cast type makes
    * this throw ClassCastException, and null fields copy as null.
    */
   public Bi.j_2 snapshot() {
      Bi.j_2 model = new Bi.j_2(0);
      model.a = (a.a_2) this.database;
      model.b = (a.a_2) this.daoProvider;
      model.c = (a.a_2) this.channelCache;
      model.d = (a.a_2) this.messageCache;
      model.e = (Bi.c_2) this.userCache;
      model.f = (Bi.c_2) this.reactionCache;
      model.g = (Bi.c_2) this.pollCache;
      model.h = (Bi.c_2) this.memberCache;
      model.i = (Bi.e_2) this.draftCache;
      model.j = (Bi.e_2) this.channelQuery;
      model.k = (Bi.e_2) this.messageQuery;
      model.l = (Bi.e_2) this.pendingQuery;
      return model;
   }

   public Object runInTransaction(TransactionContinuation continuation) {
      RunBlock block = new RunBlock(this, 4);
      y_2 db = (ChatDatabase_Impl) this.database;
      // When both db.n() and db.k() are true, the block is called directly and its value is
      // returned without going through a coroutine context.
      if (db.n() && db.k()) {
         return block.call();
      }
      // Prefer the dispatcher of an enclosing transaction, if any
      H_2 element = (H_2) continuation.getContext().get(H_2.c);
      kotlin.coroutines.d_2 context;
      if (element == null || (context = element.a) == null) {
         // With no such element, or one whose a is null, the context comes from Ti.b_2.F(db).
         context = Ti.b_2.F(db);
      }
      // Es.H_2.G runs the block, wrapped in M4.f_2, under the chosen context with the given
      // continuation.
      return Es.H_2.G(context, new M4.f_2(block, null), continuation);
   }

   /**
    * Leaves every field null, so snapshot copies nulls and runInTransaction throws
    * NullPointerException on the null database.
    */
   public DatabaseRepository(int ignored) {}
}
