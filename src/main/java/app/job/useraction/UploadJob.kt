/*
 * Marker interface with no members, implemented by upload job classes.
 */
package app.job.useraction

interface UploadJob
