/*
 * Holds the image API data source that the generatePostcard extension uses for its requests.
 */
package app.imagine

import app.datasource.ImagineApiDataSource

class PostcardRepository(
    val apiDataSource: ImagineApiDataSource
)
