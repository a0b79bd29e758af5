/*
 * Alias so this package can name home.HomeNewsViewModel directly.
 */
package kd

typealias HomeNewsViewModel = home.HomeNewsViewModel
