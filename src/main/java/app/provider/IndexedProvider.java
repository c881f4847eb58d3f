/*
 * Provider whose get returns one of four fields of a shared x_2 source, picked by the index fixed
 * at construction. Each value is cast to its expected type and passed through
 * ColumnIndexes.checkNotNull before being returned, so a missing field surfaces at get time rather
 * than at construction.
 */
package app.provider;

import checks.ColumnIndexes;

import datasource.AppDataSource;

import app.di.scope.Provider;

import repository.AppRepository;

import services.AppService;

import com.google.firebase.messaging.x_2;

public final class IndexedProvider implements Provider {
    public final int index;
    public final x_2 source;

    public IndexedProvider(x_2 source, int index) {
      this.index = index;
      this.source = source;
    }

    @Override
    public Object get() {
      switch (index) {
        case 0: {
          AppService service = (AppService) source.a;
          ColumnIndexes.checkNotNull(service);
          return service;
        }
        case 1: {
          AppRepository repository = (AppRepository) source.b;
          ColumnIndexes.checkNotNull(repository);
          return repository;
        }
        case 2: {
          AppDataSource dataSource = (AppDataSource) source.c;
          ColumnIndexes.checkNotNull(dataSource);
          return dataSource;
        }
        // Any index outside 0 to 2, negatives included, reads source.d and also casts it to
        // AppDataSource.
        default: {
          AppDataSource dataSource = (AppDataSource) source.d;
          ColumnIndexes.checkNotNull(dataSource);
          return dataSource;
        }
      }
    }
  }
