/*
 * In-memory state for extractors and extraction jobs: registered extractor info with the addresses
 * it came from, a log of submission requests, and each file's status and metadata per extractor.
 * submit chooses the extractors, logs the request and publishes one job per extractor; report
 * records the results that come back.
 */
package services

import models.UUID
import play.api.libs.json.{ JsObject, Json }
import scala.collection.concurrent.TrieMap
import scala.collection.mutable.ArrayBuffer

object Extractors {

  val infos = TrieMap[String, JsObject]()
  val servers = TrieMap[String, Set[String]]()

  def register(name: String, info: JsObject, address: String) = synchronized {
    infos(name) = info
    servers(name) = servers.getOrElse(name, Set()) + address
  }

  def inputTypes(info: JsObject) = (info \ "inputTypes").asOpt[Seq[String]].getOrElse(Nil)

  def accepting(contentType: String) = infos.collect {
    case (name, info) if inputTypes(info).exists(t => t == contentType || t == contentType.takeWhile(_ != '/') + "/*") => name
  }.toSeq

}

object ExtractionRequests {

  val requests = ArrayBuffer[JsObject]()
  val statuses = TrieMap[UUID, Map[String, String]]()
  val metadata = TrieMap[UUID, JsObject]()

  def submit(file: FileEntry, clientIP: String, extractors: Seq[String] = Nil, showPreviews: Option[String] = None) = {
    val names = if (extractors.isEmpty) Extractors.accepting(file.contentType) else extractors
    val request = Json.obj("id" -> UUID.generate, "fileId" -> file.id, "fileName" -> file.name, "clientIP" -> clientIP,
      "time" -> java.time.Instant.now.toString, "extractors" -> names, "showPreviews" -> showPreviews)
    requests.synchronized(requests += request)
    names.foreach { name =>
      // Each extractor is marked submitted before its job is published, so a status reported
      // during publish overwrites it.
      report(file.id, name, "submitted")
      ExtractorQueue.publish(file, name)
    }
    request
  }

  /**
   * Synchronized so that concurrent reports for one file don't lose each other's entries.
   */
  def report(fileId: UUID, extractor: String, status: String, reported: Option[JsObject] = None) = synchronized {
    statuses(fileId) = statuses.getOrElse(fileId, Map()) + (extractor -> status)
    reported.foreach(m => metadata(fileId) = metadata.getOrElse(fileId, Json.obj()) ++ Json.obj(extractor -> m))
  }

  /**
   * done only when every extractor of the file reports done; none when the file has no statuses.
   */
  def status(fileId: UUID) = statuses.get(fileId).fold("none")(all => if (all.values.forall(_ == "done")) "done" else "processing")

}
