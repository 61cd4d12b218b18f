/*
 * Runnable demonstration that indexes three issues in memory across two segments and runs
 * match-all searches through the Lucene 7 bridges with the id, field and link collectors. Each
 * collector prints what it reports. Issue 2 links to 1 and issue 3 links to 2, so the link run
 * should print "2 is under 1" and "3 is under 2".
 */
package com.almworks.structure.compat;

import com.almworks.structure.compat.lucene7.LuceneBridgeV7;
import com.almworks.structure.compat.lucene7.SearchProviderBridgeV7;
import com.atlassian.jira.issue.search.SearchProvider;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import org.apache.lucene.document.Document;
import org.apache.lucene.document.Field;
import org.apache.lucene.document.SortedDocValuesField;
import org.apache.lucene.document.SortedSetDocValuesField;
import org.apache.lucene.document.StoredField;
import org.apache.lucene.document.StringField;
import org.apache.lucene.index.DirectoryReader;
import org.apache.lucene.index.IndexWriter;
import org.apache.lucene.index.IndexWriterConfig;
import org.apache.lucene.search.IndexSearcher;
import org.apache.lucene.store.RAMDirectory;
import org.apache.lucene.util.BytesRef;

// Prints the ids, fields and parent links of a few issues indexed in memory.
public class Example {
  public static void main(String[] args) throws Exception {
    IndexSearcher searcher = index(Arrays.asList(issue("1", "10", "Release"), issue("2", "10", "Notes", "p:1")),
      Arrays.asList(issue("3", "11", "Links", "p:2")));
    LuceneBridgeV7 lucene = new LuceneBridgeV7();
    // The search service argument is null because only the collector searches are run here, and
    // each of them goes through the SearchProvider.
    SearchProviderBridgeV7 search = new SearchProviderBridgeV7(new SearchProvider(searcher), null);
    // The JQL query and the user are null. The provider here runs a match-all query when no Lucene
    // query is attached, so every indexed document is collected.
    search.search(null, null, lucene.createIssueIdCollector(id -> System.out.println("issue " + id)));
    search.search(null, null, lucene.createIssueCollector((fields, id) -> System.out.println(fields), "projid"));
    // Prefix "p:" and start 2 skip the two prefix characters, so "p:1" gives parent 1.
    search.search(null, null, lucene.createLinkCollector(null, "p:", 2, (child, parent) -> System.out.println(child + " is under " + parent)));
  }

  public static Document issue(String id, String projectId, String summary, String... links) {
    Document doc = new Document();
    // issue_id is indexed as a stored string, which serves the hit collector and term queries, and
    // as doc values, which the link and field collectors read.
    doc.add(new StringField("issue_id", id, Field.Store.YES));
    doc.add(new SortedDocValuesField("issue_id", new BytesRef(id)));
    // projid exists only as doc values, so it can be read without loading stored fields.
    doc.add(new SortedDocValuesField("projid", new BytesRef(projectId)));
    // The summary is only stored, so only the stored-document collector can return it.
    doc.add(new StoredField("summary", summary));
    for (String link : links) {
      // Each link becomes one more value of the sorted-set field, so a document can hold any
      // number of links.
      doc.add(new SortedSetDocValuesField("issue_links", new BytesRef(link)));
    }
    return doc;
  }

  @SafeVarargs
  public static IndexSearcher index(List<Document>... segments) throws IOException {
    RAMDirectory directory = new RAMDirectory();
    try (IndexWriter writer = new IndexWriter(directory, new IndexWriterConfig())) {
      for (List<Document> segment : segments) {
        writer.addDocuments(segment);
        // Committing after each list flushes it before the next one is added, giving one segment
        // per list.
        writer.commit();
      }
    }
    // The reader is opened only after try-with-resources has closed the writer, so every commit is
    // visible.
    return new IndexSearcher(DirectoryReader.open(directory));
  }
}
