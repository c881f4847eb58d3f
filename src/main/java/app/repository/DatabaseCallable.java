/*
 * Runs one prepared write inside a database transaction and returns Unit. kind picks the statement
 * pool and the binding: 0 uses a DatabaseRepository's messageQuery with a Date and then a String,
 * 1 uses a ContentBuilder's updatePool with the String and then a Date, and any other value uses
 * its deletePool with two Strings. Each branch takes a statement from its pool, binds it, runs it
 * between the database calls and hands it back to the pool in a finally block.
 */
package app.repository;

import java.util.Date;
import java.util.concurrent.Callable;

import kotlin.Unit;

import M4.G_2;
import M4.y_2;

import time.Clock;

import app.chat.store.ContentBuilder;

import app.database.StatementSql;

import io.getstream.chat.android.offline.repository.database.internal.ChatDatabase_Impl;

public final class DatabaseCallable implements Callable {
   /**
    * This is the second value to bind. It must be a Date for kinds 0 and 1 and a String for any
    * other kind, or the cast in call throws.
    */
   public final Object path;
   public final String value;
   public final int kind;
   public final Object owner;

   public DatabaseCallable(DatabaseRepository repository, Date date, String value) {
      super();
      this.kind = 0;
      this.owner = repository;
      this.path = date;
      this.value = value;
   }

   /**
    * owner must match kind. Kind 0 casts owner to DatabaseRepository, so this constructor needs
    * kind 1 or another value, with path a Date for 1 and a String otherwise.
    */
   public DatabaseCallable(ContentBuilder builder, String value, Object path, int kind) {
      super();
      this.kind = kind;
      this.owner = builder;
      this.value = value;
      this.path = path;
   }

   @Override
   public final Object call() {
      switch (this.kind) {
         case 0: {
            DatabaseRepository repository = (DatabaseRepository) this.owner;
            G_2 statementPool = (StatementSql) repository.messageQuery;
            y_2 database = (ChatDatabase_Impl) repository.database;
            V4.k_2 statement = statementPool.a();
            Long timestamp = Clock.toTimestamp((Date) this.path);
            // A null result from Clock.toTimestamp takes the a0 branch on parameter 1 instead of
            // binding a number with F.
            if (timestamp == null) {
               statement.a0(1);
            } else {
               statement.F(1, timestamp);
            }
            statement.n(2, this.value);
            Unit result;
            try {
               database.c();
               try {
                  statement.c();
                  database.q();
                  result = Unit.INSTANCE;
               } finally {
                  // This finally block pairs every database.c with database.l, even when
                  // statement.c or q throws.
                  database.l();
               }
            } finally {
               // The statement goes back through statementPool.d even when the transaction code
               // throws.
               statementPool.d(statement);
            }
            return result;
         }
         case 1: {
            ContentBuilder builder = (ContentBuilder) this.owner;
            G_2 updatePool = builder.updatePool;
            y_2 database = builder.database;
            V4.k_2 statement = updatePool.a();
            statement.n(1, this.value);
            // In this branch the order is reversed: value is parameter 1 and the timestamp is
            // parameter 2.
            Long timestamp = Clock.toTimestamp((Date) this.path);
            if (timestamp == null) {
               statement.a0(2);
            } else {
               statement.F(2, timestamp);
            }
            Unit result;
            try {
               database.c();
               try {
                  statement.c();
                  database.q();
                  result = Unit.INSTANCE;
               } finally {
                  database.l();
               }
            } finally {
               updatePool.d(statement);
            }
            return result;
         }
         default: {
            ContentBuilder builder = (ContentBuilder) this.owner;
            G_2 deletePool = builder.deletePool;
            y_2 database = builder.database;
            V4.k_2 statement = deletePool.a();
            statement.n(1, this.value);
            // path is cast to String here, so a Date in this branch throws ClassCastException.
            statement.n(2, (String) this.path);
            Unit result;
            try {
               database.c();
               try {
                  statement.c();
                  database.q();
                  result = Unit.INSTANCE;
               } finally {
                  database.l();
               }
            } finally {
               deletePool.d(statement);
            }
            return result;
         }
      }
   }
}
