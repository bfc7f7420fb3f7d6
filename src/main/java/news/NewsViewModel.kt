/*
 * Loads the news feed through FeedViewModel's one constructor-time load.
 */
package news

import app.cosmos.service.TradingService
import feed.FeedViewModel

class NewsViewModel(service: TradingService) : FeedViewModel({ service.getNewsFeed() })
