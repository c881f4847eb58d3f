/*
 * Second abstract type combining SupportDatabase and DelegateProvider, with no members of its own.
 */
package app.room;

import app.database3.SupportDatabase;

public abstract class DelegatingHelper implements SupportDatabase, DelegateProvider
{
}
